/*
 * Exception for a rejected activation code; it carries no message or cause.
 */
package com.zalderia.data_sdk.errors.registration

class IncorrectActivationCodeException : Exception()

/*
 * Marks a registration failure as an SdkError, with no data of its own.
 */
package com.zalderia.data_sdk.errors.registration

import com.zalderia.data_sdk.errors.SdkError

class RegistrationError : SdkError

/*
 * Empty exception with no message or cause, identified only by type.
 */
package com.zalderia.staff.api.tools

class InternetException : Exception()

/*
 * Lists the status of an operation. convertCode matches a state string to a constant by name,
 * ignoring case, and returns NONE when nothing matches.
 */
package com.zalderia.staff.room.tables

enum class OperationStatus {
    NONE,
    SUCCESS,
    PROCESSED,
    READY,
    NEW,
    CANCEL;

    companion object {
        fun convertCode(state: String): OperationStatus {
            values().forEach {
                if (it.name.equals(state, true)) {
                    return it
                }
            }
            return NONE
        }
    }
}

/*
 * Declares reading and writing one on/off setting.
 */
package com.zalderia.repository.settings

interface SettingsRepository {
    fun isEnabled(): Boolean
    fun setEnabled(param: Boolean)
}

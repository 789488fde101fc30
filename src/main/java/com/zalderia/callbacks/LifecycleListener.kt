/*
 * Declares callbacks that show and hide a loading indicator on request.
 */
package com.zalderia.callbacks

interface LifecycleListener {
    fun hideLoadingIndicator()
    fun showLoadingIndicator()
}

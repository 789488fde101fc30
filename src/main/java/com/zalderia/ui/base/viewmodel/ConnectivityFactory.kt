/*
 * Supplies the lazily built connectivity LiveData, made from the App instance.
 */
package com.zalderia.ui.base.viewmodel

import com.zalderia.App
import com.zalderia.app.NetworkLiveData

internal object ConnectivityFactory : () -> NetworkLiveData {
    override fun invoke(): NetworkLiveData {
        return NetworkLiveData(App.getInstance())
    }
}

/*
 * Answers whether the app is on its first start by reading the "firstStart" flag, which counts as
 * true when unset. The PreferenceManager comes from Koin and is resolved lazily on the first
 * isFirstStart call, so Koin must be started before then; later calls reuse it.
 */
package com.zalderia.app

import com.zalderia.staff.utils.sharedpref.PreferenceManager

class SharedPrefsHolder {
    companion object FirstStartChecker : org.koin.core.component.KoinComponent {
        private val sharedPrefsLazy: Lazy<PreferenceManager> = lazy(
            org.koin.mp.KoinPlatformTools.defaultLazyMode(),
            SharedPrefsInitializer(this, null, null)
        )
        private fun getSharedPrefs(): PreferenceManager {
            return sharedPrefsLazy.value
        }
        fun isFirstStart(): Boolean {
            return getSharedPrefs().getBoolean("firstStart", true)
        }
    }

    class SharedPrefsInitializer(
        val component: org.koin.core.component.KoinComponent,
        val qualifier: org.koin.core.qualifier.Qualifier?,
        val parameters: org.koin.core.parameter.ParametersDefinition?
    ) : () -> PreferenceManager {

        /**
         * Resolves from the component's own scope when it has one, otherwise from Koin's root
         * scope, passing the stored qualifier and parameters.
         */
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        override fun invoke(): PreferenceManager = (
                when {
                    component is org.koin.core.component.KoinScopeComponent -> {
                        component.scope
                    }
                    else -> {
                        component.getKoin().scopeRegistry.rootScope
                    }
                }).get(PreferenceManager::class, qualifier, parameters)
    }
}

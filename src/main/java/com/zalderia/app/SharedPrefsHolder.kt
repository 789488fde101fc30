package com.zalderia.app

import com.zalderia.staff.utils.sharedpref.PreferenceManager

class SharedPrefsHolder {
    companion object FirstStartChecker : l.b.b.c.a {
        /**
         * Resolved on the first isFirstStart call, not when the class loads.
         */
        private val sharedPrefsLazy: Lazy<PreferenceManager> = lazy(
            l.b.e.a.a.b(),
            SharedPrefsInitializer(this, null, null)
        )
        private fun getSharedPrefs(): PreferenceManager {
            return sharedPrefsLazy.value
        }
        fun isFirstStart(): Boolean {
            // A missing key reads as true, so a fresh install counts as a first start. This class
            // never writes the flag.
            return getSharedPrefs().getBoolean("firstStart", true)
        }
    }

    class SharedPrefsInitializer(
        val component: l.b.b.c.a,
        val qualifier: l.b.b.j.a?,
        val parameters: (() -> Any)?
    ) : () -> PreferenceManager {

        override fun invoke(): PreferenceManager = (
                when {
                    component is l.b.b.c.b -> {
                        component.a()
                    }
                    else -> {
                        component.getKoin().d().b()
                    }
                }).c(PreferenceManager::class, qualifier, parameters)
    }
}

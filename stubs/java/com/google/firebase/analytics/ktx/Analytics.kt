// Stand-in for firebase-analytics-ktx (com.google.firebase:firebase-analytics-ktx), which no registry here
// serves: only the members the app calls, handing on to the served FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/** The FirebaseAnalytics of the default FirebaseApp. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(app.applicationContext)

/** Collects the event's parameters into the Bundle that logEvent sends. */
class ParametersBuilder {
    val bundle = Bundle()

    // Only String, Long and Double values are taken here; the library's builder also takes Bundle
    // and Array<Bundle> values.
    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)

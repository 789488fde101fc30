package com.facebook.internal.d0

/**
 * A gatekeeper is a key-value pair, where the key is the name of a gate/feature, and value is of its
 * state; enabled or disabled.
 */
data class GateKeeper(

    /**
     * Name of the feature represented by this gatekeeper.
     */
    val name: String,

    /**
     * A boolean that represent whether the feature is enabled or disabled.
     */
    val value: Boolean,
)

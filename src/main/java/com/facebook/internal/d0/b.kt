package com.facebook.internal.d0

import java.util.concurrent.ConcurrentHashMap

/**
 * A class that provide underlying capability to store, retrieve gatekeeper for various application Id
 */
class b {

    // A thread-safe map that store map of application Id to gate keepers.
    private val a: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    /**
     * Get Gate Keepers fo given application Id from the in memory cache.
     *
     * @param appId [String] application id for which gate keepers are to be fetched.
     * @return [List<GateKeeper>] list of gate keepers corresponding to given [appId]
     * or `null` if no gate keepers exist.
     */
    fun a(appId: String): List<GateKeeper>? {
        // Returns null if no gate keepers exit for given application id.
        val appGateKeepers = a[appId] ?: return null

        // Creates a list of gate keepers and returns
        val gateKeepers = ArrayList<GateKeeper>(appGateKeepers.size)
        // The list order follows map iteration, not the order given to b, and the list is a new
        // copy.
        appGateKeepers.forEach {
            gateKeepers.add(it.value)
        }
        return gateKeepers
    }

    /**
     * Associates given list of GateKeepers to be with given application ID in the underlying in memory
     * map.
     *
     * @param appId [String] application ID with which given list of GateKeepers are to be associates.
     * @param gateKeeperList [List<GateKeeper>] GateKeepers to associate to given ID.
     */
    fun b(appId: String, gateKeeperList: List<GateKeeper>) {
        // Creates GateKeeper map from the given list.
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        // Gatekeepers with the same name overwrite each other, so the last one in the list wins.
        gateKeeperList.forEach {
            gateKeeperMap[it.name] = it
        }

        // Store the gate keeper map with application Id
        a[appId] = gateKeeperMap

    }
}

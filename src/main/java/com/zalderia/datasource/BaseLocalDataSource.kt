/*
 * Reads and wipes locally stored registration state, using a preference store and a Room database
 * passed in by the constructor. `clearRegistrationData` resets the registration preference keys
 * and empties a set of tables. `getNetworkId` and `getCredentials` turn stored preference strings
 * into typed values.
 */
package com.zalderia.datasource

import android.content.Context
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.utils.sharedpref.PreferenceManager

open class BaseLocalDataSource(
    context: Context,
    private val sharedPrefs: PreferenceManager,
    private val roomDatabase: BMSDatabase) {
    /**
     * Blanks the stored phone and password, so `getCredentials` returns null afterwards. It also
     * sets `lastUpdateVersion` to -1, then deletes every row from each listed DAO's table.
     */
    suspend fun clearRegistrationData() {
        sharedPrefs.putString2("registrationPhone", "")
        sharedPrefs.putString2("registrationPassword", "")
        sharedPrefs.putString2("buildCheck", "")
        sharedPrefs.putInt2("lastUpdateVersion", -1)
        sharedPrefs.putBoolean2("oldCreditional", false)
        sharedPrefs.putLong2("drawableTimeUpdate", 0)
        sharedPrefs.putBoolean2("isImagesLoaded", false)
        sharedPrefs.putString2("pushCode", "")

        roomDatabase.cardDao().deleteAll()
        roomDatabase.profileExtraFieldDao().deleteAll()
        roomDatabase.placeDao().deleteAll()
        roomDatabase.specialOfferDao().deleteAll()
        roomDatabase.bankCardDao().deleteAll()
        roomDatabase.newsDao().deleteAll()
        roomDatabase.operationDao().deleteAll()
        roomDatabase.giftCardBackgroundDao().deleteAll()
        roomDatabase.giftCardDao().deleteAll()
    }

    fun getNetworkId(): Int? {
        // `toIntOrNull` turns a missing or non-numeric config value, such as "abc", into null
        // instead of throwing; "42" yields 42.
        return sharedPrefs.getServerConfigValue("params/networkId", "").toIntOrNull()
    }

    fun getCredentials(): UsernamePasswordCredentials? {
        val phone = sharedPrefs.getString2("registrationPhone", "")
        val password = sharedPrefs.getString2("registrationPassword", "")
        // Both fields must be non-empty. If either was never saved or was blanked by
        // `clearRegistrationData`, no credentials are returned.
        if (phone.isEmpty() || password.isEmpty()) {
            return null
        }
        return UsernamePasswordCredentials(phone, password)
    }

}

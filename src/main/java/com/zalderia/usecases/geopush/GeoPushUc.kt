/*
 * Gathers geo-push settings and user details for location-based notifications from three
 * repositories. Settings reads and writes go to GeoPushSettings, the active card supplies the
 * balance and names used to fill notification text, and places are loaded from PlaceRepository.
 * Values are read from the settings store on every access and never cached here, and many of them
 * have both a method and a property form that differ only in JVM name.
 */
package com.zalderia.usecases.geopush

import com.zalderia.repository.card.CardRepository
import com.zalderia.repository.geopush.GeoPushSettings
import com.zalderia.repositories.place.PlaceRepository
import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.Place
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class GeoPushUc(
    cardRepository: CardRepository,
    geoPushRepository: GeoPushSettings,
    placeRepository: PlaceRepository
) {
    private val cardRepository: CardRepository = cardRepository
    private val geoPushRepository: GeoPushSettings = geoPushRepository
    private val placeRepository: PlaceRepository = placeRepository

    fun isGeoPushEnabled(): Boolean =
        geoPushRepository.isGeoPushDialogShown()

    /**
     * Named getPushAllowed on the JVM because the default getter name isPushAllowed would clash
     * with the isPushAllowed() function below; isPushSilent is renamed for the same reason.
     */
    val isPushAllowed: Boolean
        @JvmName("getPushAllowed") get() = geoPushRepository.isGeoPushEnabled()

    fun isPushAllowed(): Boolean = isPushAllowed

    val isPushSilent: Boolean
        @JvmName("getPushSilent") get() = geoPushRepository.isLocationDialogShown()

    fun isPushSilent(): Boolean = isPushSilent

    // Falls back to 10 when the stored interval is not a number.
    val pushInterval: Int
        get() {
            var pushInterval = 10
            try {
                // Only NumberFormatException is caught, so a stored "12" gives 12 while "12.5"
                // keeps 10; any other exception still propagates.
                pushInterval = geoPushRepository.getGeoPushLocationUpdateInterval().toInt()
            } catch (e: NumberFormatException) {
            }
            return pushInterval
        }

    val radius: Int
        get() = geoPushRepository.getGeoPushSilentTimeout()

    val placeCount: Int
        get() = geoPushRepository.getGeoPushMaxPerDay()

    suspend fun getNotificationTemplate(): String {
        val activeCard = cardRepository.getActiveCard()
        val hasActiveCard = activeCard != null
        return geoPushRepository.getGeoPushText(hasActiveCard)
    }

    fun getNotificationText(): String {
        return geoPushRepository.getGeoPushTitle()
    }

    suspend fun loadPlaces(errorHandler: RequestErrorHandler?): List<Place> {
        return placeRepository.getPlaces(requestErrorHandler = errorHandler)
    }

    fun getNotificationStatus(): GeoPushNotificationStatus? {
        return geoPushRepository.getGeoPushStatus()
    }

    /**
     * Each of these helpers fetches the active card separately, so a balance and a name read one
     * after the other can come from different cards if the active card changes in between.
     */
    suspend fun getUserBalance(): String {
        val activeCard = cardRepository.getActiveCard()
        if (activeCard != null) {
            // %.2f uses the default locale, so an amount of 12.5 becomes "12.50" or "12,50"
            // depending on it; the bracketed text is returned when there is no active card.
            return String.format("%.2f", activeCard.amount)
        } else {
            return "[amount]"
        }
    }

    suspend fun getUserFirstName(): String {
        val activeCard = cardRepository.getActiveCard()
        if (activeCard != null) {
            val firstName = activeCard.firstName
            if (firstName != null) {
                return firstName
            }
        }
        return "[first_name]"
    }

    suspend fun getUserLastName(): String {
        val activeCard = cardRepository.getActiveCard()
        if (activeCard != null) {
            val lastName = activeCard.lastName
            if (lastName != null) {
                return lastName
            }
        }
        return "[last_name]"
    }

    /**
     * Read through isUserWentToAppSettings, whose matching setter setUserWentToAppSettings is what
     * setSoundEnabled calls.
     */
    val isNotificationSent: Boolean
        get() = geoPushRepository.isUserWentToAppSettings()

    fun setNotificationStatus(value: GeoPushNotificationStatus) = geoPushRepository.setGeoPushStatus(value)

    fun resetGeoPush() = geoPushRepository.markGeoPushDialogShown()

    fun setPushEnabled(isEnabled: Boolean) = geoPushRepository.setGeoPushEnabled(isEnabled)

    fun clearNotifications() = geoPushRepository.markLocationDialogShown()

    fun setSoundEnabled(isEnabled: Boolean) = geoPushRepository.setUserWentToAppSettings(isEnabled)

    // The property forms the screens and the geo-push worker use.
    var isPushEnabled: Boolean
        get() = isPushAllowed
        /**
         * Both isPushEnabled and pushEnabled would get the JVM setter name setPushEnabled,
         * clashing with the function of that name, so each setter is renamed.
         */
        @JvmName("setIsPushEnabled") set(value) = setPushEnabled(value)

    var pushEnabled: Boolean
        get() = isPushAllowed
        @JvmName("setPushEnabledValue") set(value) = setPushEnabled(value)

    var notificationStatus: GeoPushNotificationStatus?
        @JvmName("getNotificationStatusValue") get() = getNotificationStatus()
        /**
         * A null value is ignored, so the stored status cannot be cleared through this property.
         */
        @JvmName("setNotificationStatusValue") set(value) {
            value?.let { setNotificationStatus(it) }
        }

    val notificationText: String
        @JvmName("getNotificationTextValue") get() = getNotificationText()

    suspend fun getUserBalanceText(): String = getUserBalance()

    fun md5Hash(str: String): String {
        try {
            val instance = MessageDigest.getInstance("MD5")
            val bytes = str.toByteArray(Charsets.UTF_8)
            instance.update(bytes)
            val digest = instance.digest()
            val sb = StringBuilder()
            for (b in digest) {
                // Masking with 255 turns the signed byte into 0..255, so -1 becomes "ff", and
                // padding turns 10 into "0a"; the result is 32 lowercase hex characters.
                var hexString = Integer.toHexString(b.toInt() and 255)
                while (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }
}

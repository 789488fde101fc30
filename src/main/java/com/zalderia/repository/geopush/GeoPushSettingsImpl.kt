/*
 * Implements GeoPushSettings by forwarding every call straight to LocalDataSource, with no
 * caching, checks or remote calls. Each getter and setter maps to one LocalDataSource member, so
 * values come from there on every call. The class keeps no state of its own beyond that reference.
 */
package com.zalderia.repository.geopush

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.models.GeoPushNotificationStatus

/**
 * Only localDataSource is kept as a field for the forwarding methods; context and remoteDataSource
 * are handed to BaseRepository and not used by any method here.
 */
class GeoPushSettingsImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), GeoPushSettings {

    /**
     * Backed by the geo-push-dialog-shown flag. The stored enabled flag is read by
     * isGeoPushEnabled, the location-dialog-shown flag by isLocationDialogShown.
     */
    override fun isGeoPushDialogShown(): Boolean = localDataSource.isGeoPushDialogShown()

    override fun getGeoPushStatus(): GeoPushNotificationStatus? = localDataSource.getGeoPushStatus()

    /**
     * Only marks the geo-push dialog as shown; the geo-push status is left as it is.
     */
    override fun markGeoPushDialogShown() = localDataSource.markGeoPushDialogShown()

    override fun getGeoPushTitle(): String = localDataSource.getGeoPushTitle()

    override fun getGeoPushText(isUserAuthorized: Boolean): String = localDataSource.getGeoPushText(isUserAuthorized)

    /**
     * Writes through setGeoPushFlag while reads go through isGeoPushEnabled, so changing either
     * LocalDataSource member means keeping this pair in step.
     */
    override fun setGeoPushEnabled(enabled: Boolean) = localDataSource.setGeoPushFlag(enabled)

    override fun setUserWentToAppSettings(value: Boolean) = localDataSource.setUserWentToAppSettings(value)

    override fun setGeoPushStatus(value: GeoPushNotificationStatus) = localDataSource.setGeoPushStatus(value)

    override fun isLocationDialogShown(): Boolean = localDataSource.getIsLocationDialogShown()

    override fun isGeoPushEnabled(): Boolean = localDataSource.isGeoPushEnabled()

    /**
     * The Int is returned with no range check here, so any bounds must come from LocalDataSource.
     */
    override fun getGeoPushSilentTimeout(): Int = localDataSource.getGeoPushSilentTimeout()

    /**
     * Reads a property on LocalDataSource rather than calling a getter method like the
     * neighbouring methods.
     */
    override fun isUserWentToAppSettings(): Boolean = localDataSource.isUserWentToAppSettings

    override fun getGeoPushMaxPerDay(): Int = localDataSource.getGeoPushMaxPerDay()

    override fun getPushCode(): String = localDataSource.getPushCode()

    /**
     * Takes no argument, and this class offers no way to clear the location-dialog flag once it is
     * set.
     */
    override fun markLocationDialogShown() = localDataSource.setIsLocationDialogIsShown()

    override fun getGeoPushLocationUpdateInterval(): String = localDataSource.getGeoPushLocationUpdateInterval()
}

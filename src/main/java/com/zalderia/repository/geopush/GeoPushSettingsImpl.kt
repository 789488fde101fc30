package com.zalderia.repository.geopush

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.models.GeoPushNotificationStatus

/**
 * Every member delegates one-to-one to LocalDataSource. The remote source goes only to
 * BaseRepository.
 */
class GeoPushSettingsImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), GeoPushSettings {

    /**
     * Backed by the geo-push-dialog-shown flag. The stored enabled flag is read by
     * isLocationAllowed, the location-dialog-shown flag by isRegistered.
     */
    override fun isGeoPushEnabled(): Boolean = localDataSource.getIsGeoPushEnabled()

    override fun getGeoPushStatus(): GeoPushNotificationStatus? = localDataSource.getGeoPushStatus()

    /**
     * Resets only the geo-push status.
     */
    override fun clearState() = localDataSource.resetGeoPushStatus()

    override fun getLastLocation(): String = localDataSource.getGeoPushTitle()

    override fun getLabel(someFlag: Boolean): String = localDataSource.getGeoPushText(someFlag)

    override fun setShowDialog(show: Boolean) = localDataSource.setGeoPushFlag(show)

    override fun setPromptShown(shown: Boolean) = localDataSource.setUserWentToAppSettings(shown)

    override fun setGeoPushStatus(value: GeoPushNotificationStatus) = localDataSource.setGeoPushStatus(value)

    override fun isRegistered(): Boolean = localDataSource.getIsLocationDialogShown()

    override fun isLocationAllowed(): Boolean = localDataSource.isGeoPushShown()

    /**
     * Returns the stored silent timeout value.
     */
    override fun getRetryCount(): Int = localDataSource.getGeoPushSilentTimeout()

    override fun isOptedOut(): Boolean = localDataSource.isUserWentToAppSettings

    /**
     * Returns the stored maximum-per-day value.
     */
    override fun getVersion(): Int = localDataSource.getGeoPushMaxPerDay()

    override fun getDeviceToken(): String = localDataSource.getPushCode()

    /**
     * Only marks the location dialog as shown. Other geo-push values are left as they are.
     */
    override fun resetSettings() = localDataSource.setIsLocationDialogIsShown()

    override fun getPushInterval(): String = localDataSource.getGeoPushLocationUpdateInterval()
}

/*
 * Backs the setting with the local data source: isEnabled reads isPushSwitchOn and setEnabled
 * writes through setSharedPrefFlag. The remote source is passed only to the base class.
 */
package com.zalderia.repository.settings

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository

class SettingsRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) :
    BaseRepository(context, localDataSource, remoteDataSource), SettingsRepository {

    override fun isEnabled(): Boolean = localDataSource.isPushSwitchOn

    override fun setEnabled(param: Boolean) {
        localDataSource.setSharedPrefFlag(param)
    }


}

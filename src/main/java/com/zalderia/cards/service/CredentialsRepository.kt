/*
 * Stores username-and-password credentials as temporary credentials through CredentialsProvider,
 * using the PreferenceManager the repository holds.
 */
package com.zalderia.cards.service

import android.content.Context
import com.zalderia.datasource.BaseLocalDataSource
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.utils.credentials.CredentialsProvider
import com.zalderia.staff.utils.sharedpref.PreferenceManager

class CredentialsRepository(
        context: Context, private val prefsManager: PreferenceManager, roomStorage: BMSDatabase
) : BaseLocalDataSource(context, prefsManager, roomStorage) {

    /**
     * Hands the credentials and this repository's preference manager to CredentialsProvider;
     * nothing is returned or checked here.
     */
    fun saveCredentials(credentials: UsernamePasswordCredentials) {
        CredentialsProvider.saveTemporaryCredentials(prefsManager, credentials)
    }
}

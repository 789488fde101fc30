/*
 * Implements the empty AuthRepository interface, holding an SdkContract, an AuthStorage and an
 * SdkError as private constructor properties.
 */
package com.zalderia.sdk.repository.auth

import com.zalderia.auth.AuthStorage
import com.zalderia.data_sdk.errors.SdkError
import com.zalderia.sdk.contract.SdkContract

class AuthRepositoryImpl(private val api: SdkContract,
                         private val authStorage: AuthStorage,
                         private val logicErrorHandler: SdkError
) : AuthRepository

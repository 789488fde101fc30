/*
 * Empty interface with no members, implemented by AuthRepositoryImpl.
 */
package com.zalderia.sdk.repository.auth

interface AuthRepository

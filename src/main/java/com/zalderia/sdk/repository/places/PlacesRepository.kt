/*
 * Empty interface implemented by PlacesRepositoryImpl, which has no methods.
 */
package com.zalderia.sdk.repository.places

interface PlacesRepository

/*
 * Implements PlacesRepository, keeping an SdkContract and a PlacesMapper as private properties.
 */
package com.zalderia.sdk.repository.places

import com.zalderia.sdk.contract.SdkContract

class PlacesRepositoryImpl(private val api: SdkContract, private val placesMapper: PlacesMapper) : PlacesRepository

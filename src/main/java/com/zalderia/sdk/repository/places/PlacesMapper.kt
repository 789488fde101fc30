/*
 * Empty interface whose implementation is passed into PlacesRepositoryImpl.
 */
package com.zalderia.sdk.repository.places

interface PlacesMapper

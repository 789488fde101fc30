/*
 * Stateless implementation of the empty PlacesMapper interface, with no members.
 */
package com.zalderia.sdk.repository.places

class PlacesMapperImpl : PlacesMapper

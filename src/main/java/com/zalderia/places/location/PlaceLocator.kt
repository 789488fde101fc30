package com.zalderia.places.location

/**
 * The name the screens inject the places use case under.
 */
typealias PlaceLocator = com.zalderia.usecases.places.PlacesUc

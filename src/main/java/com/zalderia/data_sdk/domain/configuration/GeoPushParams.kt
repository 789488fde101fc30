package com.zalderia.data_sdk.domain.configuration

/**
 * Parameters for geopush service.
 */

class GeoPushParams

/*
 * Builds the request for a delivery address, with an object wrapper for callers that use
 * member-call syntax.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.requests.delivery.DeliveryAddressRequest
import com.zalderia.staff.domain.delivery.DeliveryAddress

/**
 * Arguments are positional, so their order must match the request's constructor parameters.
 */
fun DeliveryAddress.toRequest() =
        DeliveryAddressRequest(
                city,
                location,
                entrance,
                floor,
                apartment,
                code,
                comment,
                coordinates
        )

/**
 * toRequest in the DeliveryAddressMapper.toRequest(address) form the repository calls.
 */
object DeliveryAddressMapper {
    fun toRequest(address: DeliveryAddress) = address.toRequest()
}

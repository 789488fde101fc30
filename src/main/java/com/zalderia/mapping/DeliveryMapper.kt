/*
 * Turns delivery responses into domain values and plain fields, substituting defaults when a
 * response or a nested part is null; the object forwards to these functions by qualified name.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.responses.delivery.DeliveryMapFeaturesResponse
import com.zalderia.staff.api.responses.delivery.DeliveryRangeResponse
import com.zalderia.staff.api.responses.delivery.DeliveryZonePropertiesResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryCardPaymentResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryMapResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryOrderResponse
import com.zalderia.staff.domain.delivery.DeliveryMapFeature
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties

/**
 * Each safe-call chain stops at the first null, so a response with no stroke gets "" colour, 0.0
 * opacity and width 0 while fill still maps.
 */
fun toDeliveryMapFeature(response: DeliveryMapFeaturesResponse?) = DeliveryMapFeature(
        response?.geometry?.coordinates ?: emptyList(),
        response?.fill?.color ?: "",
        response?.fill?.opacity ?: 0.0,
        response?.stroke?.color ?: "",
        response?.stroke?.opacity ?: 0.0,
        response?.stroke?.width ?: 0
)

fun toDeliveryRangeProperties(response: DeliveryRangeResponse?) = DeliveryRangeProperties(
        response?.startTime ?: "",
        response?.endTime ?: ""
)

/**
 * Both values are parsed from strings with toInt, so "45" and "1500" become 45 and 1500; each must
 * hold integer text.
 */
fun toDeliveryZoneProperties(response: DeliveryZonePropertiesResponse?) = DeliveryZoneProperties(
        (response?.deliveryTime ?: "").toInt(),
        (response?.orderMinSum ?: "").toInt()
)

/**
 * A null response, map or feature list all give an empty list.
 */
fun getFeatures(response: NetworkDeliveryMapResponse?) = response?.userMap?.features ?: emptyList()

/**
 * A missing URL or order id comes back as an empty string rather than null.
 */
fun getFormUrl(response: NetworkDeliveryCardPaymentResponse?) = response?.formUrl ?: ""

fun getOrderId(response: NetworkDeliveryOrderResponse?) = response?.orderId ?: ""

/**
 * The mappers above in the DeliveryMapper.x form the repositories call.
 */
object DeliveryMapper {
    fun toDeliveryMapFeature(response: DeliveryMapFeaturesResponse?) = com.zalderia.mapping.toDeliveryMapFeature(response)
    fun toDeliveryRangeProperties(response: DeliveryRangeResponse?) = com.zalderia.mapping.toDeliveryRangeProperties(response)
    fun toDeliveryZoneProperties(response: DeliveryZonePropertiesResponse?) = com.zalderia.mapping.toDeliveryZoneProperties(response)
    fun getFeatures(response: NetworkDeliveryMapResponse?) = com.zalderia.mapping.getFeatures(response)
    fun getFormUrl(response: NetworkDeliveryCardPaymentResponse?) = com.zalderia.mapping.getFormUrl(response)
    fun getOrderId(response: NetworkDeliveryOrderResponse?) = com.zalderia.mapping.getOrderId(response)
}

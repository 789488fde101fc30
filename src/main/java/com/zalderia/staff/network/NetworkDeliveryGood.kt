/*
 * Gson maps a delivery catalogue item to this object. Several JSON keys differ from the property
 * names: jpg_url fills imageUrl, categories_id fills categoriesId and nominal fills price. Price
 * and discount are whole numbers, while weight and the category fields stay as text.
 */
package com.zalderia.staff.network

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryGood (

    @SerializedName(value = "id")
    var id: Long? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "weight")
    var weight: String? = null,
    @SerializedName(value = "jpg_url")
    var imageUrl: String? = null,
    @SerializedName(value = "description")
    var description: String? = null,
    @SerializedName(value = "categories")
    var categories: String? = null,
    @SerializedName(value = "categories_id")
    var categoriesId: String? = null,
    @SerializedName(value = "nominal")
    var price: Int? = null,
    @SerializedName(value = "discount")
    var discount: Int? = null

) {
    /**
     * Uses the Kotlin property names, such as imageUrl and price, not the JSON keys.
     */
    override fun toString(): String {
        return "NetworkDeliveryGood(id=$id, name=$name, weight=$weight, imageUrl=$imageUrl, description=$description, categories=$categories, categoriesId=$categoriesId, price=$price, discount=$discount)"
    }
}

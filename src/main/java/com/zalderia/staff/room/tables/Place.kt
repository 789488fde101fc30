/*
 * Holds a place record that can be passed between Android components as a Parcelable, together
 * with nested address and unit types. Several helpers build comma-joined address text at three
 * levels of detail; all of them go through addToBuilder and then strip the final comma, so empty
 * parts never leave gaps. Coordinates are stored as strings on Address; the getters parse them to
 * doubles and the setters write them back, but only when address is non-null. The companion
 * converter turns the unit list into JSON text and back with Gson.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Place(
    var id:Int? = null,
    var title:String? = "",
    var phone:String? = null,
    var currentBonus:String? = null,
    @SerializedName("push_radius") var pushRadius:Int? = 0,
    var address:Address? = Address(),
    var partnerDescription:String? = "",
    var deliveryRootCategory:String? = "",
    var units:List<PlaceUnit> = listOf(),
    var pictures:List<String>? = null,
    var booking:Boolean? = false,
    var rating:String? = "",
    var webAddresses:List<String> = listOf(),
    var categoryName: String? = null,
    var categoryId: String? = null,
    var distance:Double = 0.0,
    var gisFirmId:String = "",
    @SerializedName("networkId") var networkId:Int? = 0,
    @SerializedName("telegramChatId") var telegramChatId:String? = null
) : Parcelable {

    @Parcelize
    data class PlaceUnit(
        var title: String? = null,
        var description: String? = ""
    ) : Parcelable

    /**
     * Appends the part plus ", " only when it is non-null and non-empty. This means every call
     * leaves a trailing separator that the caller must remove.
     */
    private fun addToBuilder(builder:StringBuilder, str:String?) {
        if (!str.isNullOrEmpty()) {
            builder.append(str)
            builder.append(", ")
        }
    }


    /**
     * Unlike the builders below, this skips only a missing part: an empty street or house still
     * takes a slot in the joined text.
     */
    fun getAddressStreetAndHouse():String {
        // For example, street "Main" with house "" gives "Main, ", and a null address gives an
        // empty string.
        return arrayOf(address?.street, address?.house).filterNotNull()
            .joinToString(", ")
    }

    // Joins the non-empty address parts and drops the trailing comma
    fun getAddressText():String {
        // Example: city "Oslo", street "Main", all other parts empty. The builder holds "Oslo,
        // Main, ", trim leaves "Oslo, Main,", and the regex removes the final comma to give "Oslo,
        // Main". A null address yields "".
        return StringBuilder().apply {
            address?.run {
                addToBuilder(this@apply, country)
                addToBuilder(this@apply, region)
                addToBuilder(this@apply, area)
                addToBuilder(this@apply, city)
                addToBuilder(this@apply, district)
                addToBuilder(this@apply, street)
                addToBuilder(this@apply, house)
                addToBuilder(this@apply, houseIndex)
                addToBuilder(this@apply, flat)
                addToBuilder(this@apply, index)
                addToBuilder(this@apply, building)
            }
        }.toString()
            .trim()
            .replace(",\$".toRegex(), "")
    }

    /**
     * Uses the same steps as getAddressText but starts at city, so country, region, area and
     * district are left out.
     */
    fun getAddressTextShort():String {
        return StringBuilder().apply {
            address?.run {
                addToBuilder(this@apply, city)
                addToBuilder(this@apply, street)
                addToBuilder(this@apply, house)
                addToBuilder(this@apply, houseIndex)
                addToBuilder(this@apply, flat)
                addToBuilder(this@apply, index)
                addToBuilder(this@apply, building)
            }
        }.toString()
            .trim()
            .replace(",\$".toRegex(), "")
    }

    /**
     * Uses the same steps again but starts at street, so the city is dropped as well.
     */
    fun getAddressTextShortWithoutCity():String {
        return StringBuilder().apply {
            address?.run {
                addToBuilder(this@apply, street)
                addToBuilder(this@apply, house)
                addToBuilder(this@apply, houseIndex)
                addToBuilder(this@apply, flat)
                addToBuilder(this@apply, index)
                addToBuilder(this@apply, building)
            }
        }.toString()
            .trim()
            .replace(",\$".toRegex(), "")
    }

    fun getLat():Double = address?.latitude.let { if (it.isNullOrBlank()) 0.0 else it.toDouble() }

    fun getLng():Double = address?.longitude.let { if (it.isNullOrBlank()) 0.0 else it.toDouble() }


    /**
     * Returns null for a null id or for text that is not an integer, such as "12a".
     */
    fun getCategoryIdInt():Int? = categoryId?.toIntOrNull()

    /**
     * A null argument stores "", which getLat reads back as 0.0.
     */
    fun setLat(lat:Double?) {
        address?.latitude = lat?.toString() ?: ""
    }

    fun setLng(lng:Double?) {
        address?.longitude = lng?.toString() ?: ""
    }

    // The property forms the screens and the geo-push worker read these under.
    @get:JvmName("latValue") val lat: Double get() = getLat()
    /**
     * The JvmName renames keep these property getters from compiling to getLat, getLng and so on,
     * which would clash with the functions above. Each read recomputes its value.
     */
    @get:JvmName("lngValue") val lng: Double get() = getLng()
    @get:JvmName("addressTextValue") val addressText: String get() = getAddressText()
    @get:JvmName("addressTextShortValue") val addressTextShort: String get() = getAddressTextShort()
    @get:JvmName("addressTextShortWithoutCityValue") val addressTextShortWithoutCity: String get() = getAddressTextShortWithoutCity()

    companion object {

        class PlaceUnitConverter {
            /**
             * Any parse exception is printed and turned into an empty list.
             */
            fun fromJsonString(jsonString:String): List<PlaceUnit> {
                return try {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds PlaceUnit objects.
                    Gson().fromJson(jsonString, object : TypeToken<List<PlaceUnit>>() {}.type)
                } catch (e:Exception) {
                    e.printStackTrace()
                    listOf()
                }
            }

            fun toJsonString(items:List<PlaceUnit>):String {
                return Gson().toJson(items)
            }
        }
    }

    /**
     * With its defaults, an Address gives "" from every text builder and 0.0 from getLat and
     * getLng.
     */
    @Parcelize
    data class Address(
        var country: String? = "",
        var region: String? = "",
        var area: String? = "",
        var city: String? = "",
        var district: String? = "",
        var street: String? = "",
        var house: String? = "",
        var houseIndex: String? = "",
        var flat: String? = "",
        var index: String? = "",
        var building: String? = "",
        var longitude: String? = "0",
        var latitude: String? = "0"
    ) : Parcelable

}

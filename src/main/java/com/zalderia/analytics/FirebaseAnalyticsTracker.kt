/*
 * Sends each tracker call to Firebase Analytics after writing a debug log line with the event and
 * its parameter model. Each typed method logs under the enum's eventName and copies only the
 * non-null fields of its model into the event, under fixed snake_case keys, with identifiers sent
 * as Long values. General events carry an empty Bundle, screen views use Firebase's predefined
 * screen-view event, and user properties are stored as text. The class holds nothing but the log
 * tag, so its methods can be called in any order.
 */
package com.zalderia.analytics

import android.os.Bundle
import android.util.Log
import com.zalderia.analytics.models.BannerParams
import com.zalderia.analytics.models.BookingParams
import com.zalderia.analytics.models.GiftCardParams
import com.zalderia.analytics.models.KaroFilmsItemParams
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.analytics.models.SpecialOffersItemParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsTracker : AnalyticsTracker() {

    private val tag = "FirebaseAnalytics"

    override fun logBannerEvent(event: BannerEvent, params: BannerParams) {
        Log.d(tag, "event: $event, data: $params")

        // A null field is skipped, not sent, so the event can reach Firebase with no parameters at
        // all; for example, a null position gives a bare bms_click_banner_on_main_screen event.
        Firebase.analytics.logEvent(event.eventName) {
            params.position?.let {
                // The builder's param takes Long rather than Int for whole numbers, so the value
                // goes through Int and is then widened to Long.
                param("bms_banner_position", it.toInt().toLong())
            }
        }
    }

    override fun logBookingEvent(event: BookingEvent, params: BookingParams) {
        Log.d(tag, "event: $event, data: $params")

        // The keys place_id, place_title and place_address are the same ones logPlaceEvent uses,
        // so booking and place events report a place under shared parameter names.
        Firebase.analytics.logEvent(event.eventName) {
            params.placeId?.let {
                param("place_id", it.toInt().toLong())
            }
            params.placeTitle?.let {
                param("place_title", it)
            }
            params.placeAddress?.let {
                param("place_address", it)
            }
            params.userFirstName?.let {
                param("user_first_name", it)
            }
            params.userPhoneNumber?.let {
                param("user_phone_number", it)
            }
            params.date?.let {
                param("date", it)
            }
            params.time?.let {
                param("time", it)
            }
            params.numberOfPersons?.let {
                param("number_of_persons", it.toInt().toLong())
            }
        }
    }

    override fun logGiftCardEvent(event: GiftCardEvent, params: GiftCardParams) {
        Log.d(tag, "event: $event, data: $params")

        Firebase.analytics.logEvent(event.eventName) {
            params.amount?.let {
                // The amount is passed without conversion, so its type has to be one of those that
                // param accepts, such as String, Long or Double.
                param("bms_gift_card_amount", it)
            }
            params.imageUrl?.let {
                param("bms_gift_card_image_url", it)
            }
        }
    }

    override fun logKaroFilmsEvent(event: KaroFilmsEvent, params: KaroFilmsItemParams) {
        Log.d(tag, "event: $event, data: $params")

        Firebase.analytics.logEvent(event.eventName) {
            params.id?.let {
                // Unlike most other identifiers here, this one is turned straight into Long
                // without passing through Int first.
                param("karo_films_item_id", it.toLong())
            }
            params.name?.let {
                param("karo_films_item_name", it)
            }
        }
    }

    override fun logNewsEvent(event: NewsEvent, params: NewsItemParams) {
        Log.d(tag, "event: $event, data: $params")

        Firebase.analytics.logEvent(event.eventName) {
            params.networkId?.let {
                param("news_item_network_id", it.toInt().toLong())
            }
            params.title?.let {
                param("news_item_title", it)
            }
        }
    }

    override fun logGeneralEvent(event: GeneralEvent) {
        Log.d(tag, "event: $event, data: none")

        // General events have no parameter model, so an empty Bundle is passed instead of using
        // the builder form.
        Firebase.analytics.logEvent(event.eventName,  Bundle())
    }

    override fun logPlaceEvent(event: PlaceEvent, params: PlaceParams) {
        Log.d(tag, "event: $event, data: $params")

        Firebase.analytics.logEvent(event.eventName) {
            params.id?.let {
                param("place_id", it.toInt().toLong())
            }
            params.title?.let {
                param("place_title", it)
            }
            params.address?.let {
                param("place_address", it)
            }
        }
    }

    override fun logSpecialOffersEvent(event: SpecialOffersEvent, params: SpecialOffersItemParams) {
        Log.d(tag, "event: $event, data: $params")

        Firebase.analytics.logEvent(event.eventName) {
            params.id?.let {
                param("special_offers_id", it.toLong())
            }
            params.title?.let {
                param("special_offers_title", it)
            }
            params.description?.let {
                param("special_offers_description", it)
            }
        }
    }

    override fun logScreenView(screenClass: String) {
        Log.d(tag, "event: ${FirebaseAnalytics.Event.SCREEN_VIEW}, data: $screenClass")

        // Uses Firebase's predefined event and screen-class parameter constants instead of a
        // custom bms_ name.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                screenClass
            )
        }
    }

    override fun setUserProperty2(prop: UserProperty, o: Any?) {
        Log.d(tag, "prop: $prop, data: $o")

        // Every value, whatever its type, falls to the else branch and is stored as its
        // toString(): true becomes "true", 42 becomes "42", and null becomes the text "null".
        when (o) {
            else -> Firebase.analytics.setUserProperty(prop.eventName, o.toString())
        }
    }
}

/*
 * Declares the analytics contract: one abstract logging method per event family, each pairing an
 * enum event with its own parameter model, plus screen views and user properties. Screens call the
 * two concrete forwarding methods at the bottom, which pass straight to the abstract ones, so a
 * subclass only has to implement the abstract set and needs no state of its own.
 */
package com.zalderia.analytics

import com.zalderia.analytics.models.BannerParams
import com.zalderia.analytics.models.BookingParams
import com.zalderia.analytics.models.GiftCardParams
import com.zalderia.analytics.models.KaroFilmsItemParams
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.analytics.models.SpecialOffersItemParams

abstract class AnalyticsTracker {

    abstract fun logBannerEvent(event: BannerEvent, params: BannerParams)

    abstract fun logBookingEvent(event: BookingEvent, params: BookingParams)

    abstract fun logGiftCardEvent(event: GiftCardEvent, params: GiftCardParams)

    abstract fun logKaroFilmsEvent(event: KaroFilmsEvent, params: KaroFilmsItemParams)

    abstract fun logNewsEvent(event: NewsEvent, params: NewsItemParams)

    abstract fun logGeneralEvent(event: GeneralEvent)

    abstract fun logPlaceEvent(event: PlaceEvent, params: PlaceParams)

    abstract fun logSpecialOffersEvent(event: SpecialOffersEvent, params: SpecialOffersItemParams)

    abstract fun logScreenView(screenClass: String)

    /**
     * Takes a value of any type, including null; the implementation decides how that value is
     * turned into a stored property.
     */
    abstract fun setUserProperty2(prop: UserProperty, o: Any?)

    // The call forms the screens use.
    fun logEvent(event: GeneralEvent) = logGeneralEvent(event)

    fun setUserProperty(prop: UserProperty, o: Any?) = setUserProperty2(prop, o)
}

/*
 * Resolves each listed type from the running Koin container and fails on the first lookup that
 * throws. A missing or broken definition therefore shows up here rather than when a screen opens.
 * Looking up a type builds its whole dependency chain, so the constructors of every dependency run
 * as well.
 */
package com.zalderia.di2

import com.zalderia.app.OperationNameResolver
import com.zalderia.auth.AuthStorage
import com.zalderia.p.booking.BookingUc
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.OperationUc
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.places.location.PlaceLocator
import com.zalderia.sdk.BmsSdk
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.usecases.ServerTestSupport
import com.zalderia.usecases.dashboard.DashboardRepository
import com.zalderia.usecases.delivery.DeliveryUc
import com.zalderia.usecases.extrafield.ExtraFieldUc
import com.zalderia.usecases.feedback.FeedbackUc
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.usecases.giftcard.GiftCardUc
import com.zalderia.usecases.init.IntroUc
import com.zalderia.usecases.invite.InviteLinkRepository
import com.zalderia.usecases.news.NewsUc
import com.zalderia.usecases.parking.ParkingUc
import com.zalderia.usecases.payment.PaymentUseCase
import com.zalderia.usecases.qrpayment.QrPaymentUc
import com.zalderia.usecases.referral.ReferralUc
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import com.zalderia.usecases.stars.StarsUc
import com.zalderia.usecases.userpush.UserPushUc
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every type the screens, services and the SDK inject resolves from the modules App starts Koin
 * with (in App's order).
 */
class KoinGraphTest : ServerTestSupport() {

    @Test
    fun everyInjectedTypeResolves() {
        // The list mixes typealiases and plain types. The KClass of a typealias is the class it
        // names, so PaymentUseCase looks up PaymentUc, and InviteLinkRepository and
        // DashboardRepository look up the classes they alias. The results are thrown away: the
        // test only checks that each get returns without throwing.
        listOf(
            PreferenceManager::class, OperationNameResolver::class, AuthStorage::class, BmsSdk::class,
            CardUc::class, RegistrationUc::class, OperationUc::class, BookingUc::class, IntroUc::class,
            PaymentUseCase::class, PlaceLocator::class, UserPushUc::class, NewsUc::class, ExtraFieldUc::class,
            SpecialOffersUc::class, FeedbackUc::class, ReferralUc::class, GeoPushUc::class, GiftCardUc::class,
            ParkingUc::class, QrPaymentUc::class, StarsUc::class, DeliveryUc::class,
            InviteLinkRepository::class, DashboardRepository::class
        ).forEach { getKoin().get<Any>(it) }
    }
}

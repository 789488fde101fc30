/*
 * Koin module that registers the app's repositories and use cases as singletons. getModule runs
 * two private builders on the same Module, so both groups land in one module. Koin resolves get()
 * calls when an instance is first requested, not when it is declared, so the order of the
 * definitions does not matter. Repositories are bound under their interface types, and the use
 * cases find them by those types.
 */
package com.zalderia.di2

import com.zalderia.delivery.repository.DeliveryRepositoryImpl
import com.zalderia.news.repository.KaroNewsRepository
import com.zalderia.news.repository.NewsRepositoryImpl
import com.zalderia.p.booking.BookingUc
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.OperationUc
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.payment.repository.BankCardRepository
import com.zalderia.payment.repository.PaymentRepositoryImpl
import com.zalderia.repositories.booking.BookingRepository
import com.zalderia.repositories.booking.BookingRepositoryImpl
import com.zalderia.repositories.place.PlaceRepository
import com.zalderia.repositories.place.PlaceRepositoryImpl
import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepositoryImpl
import com.zalderia.repository.card.CardRepository
import com.zalderia.repository.card.CardRepositoryImpl
import com.zalderia.repository.geopush.GeoPushSettings
import com.zalderia.repository.geopush.GeoPushSettingsImpl
import com.zalderia.repository.giftcard.GiftCardRepository
import com.zalderia.repository.giftcard.GiftCardRepositoryImpl
import com.zalderia.repository.invite.InviteRepository
import com.zalderia.repository.invite.InviteRepositoryImpl
import com.zalderia.repository.qrpayment.QrPaymentRepository
import com.zalderia.repository.qrpayment.QrPaymentRepositoryImpl
import com.zalderia.repository.registration.RegistrationRepository
import com.zalderia.repository.registration.RegistrationRepositoryImpl
import com.zalderia.repository.settings.SettingsRepository
import com.zalderia.repository.settings.SettingsRepositoryImpl
import com.zalderia.repository.specialoffers.SpecialOffersRepository
import com.zalderia.repository.specialoffers.SpecialOffersRepositoryImpl
import com.zalderia.staff.repositories.delivery.DeliveryRepository
import com.zalderia.staff.repositories.operation.OperationRepository
import com.zalderia.staff.repositories.operation.OperationRepositoryImpl
import com.zalderia.staff.repositories.parking.ParkingRepository
import com.zalderia.staff.repositories.parking.ParkingRepositoryImpl
import com.zalderia.staff.repository.config.ConfigRepository
import com.zalderia.staff.repository.config.ConfigRepositoryImpl
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.stars.repository.StarsRepositoryImpl
import com.zalderia.usecases.delivery.DeliveryUc
import com.zalderia.usecases.extrafield.ExtraFieldUc
import com.zalderia.usecases.feedback.FeedbackUc
import com.zalderia.usecases.geopush.GeoPushUc
import com.zalderia.usecases.giftcard.GiftCardUc
import com.zalderia.usecases.init.IntroUc
import com.zalderia.usecases.news.NewsUc
import com.zalderia.usecases.parking.ParkingUc
import com.zalderia.usecases.payment.PaymentUc
import com.zalderia.usecases.places.PlacesUc
import com.zalderia.usecases.qrpayment.QrPaymentUc
import com.zalderia.usecases.referral.ReferralUc
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import com.zalderia.usecases.stars.StarsUc
import com.zalderia.usecases.userpush.UserPushUc
import com.zalderia.user.repository.UserRepository
import com.zalderia.user.repository.UserRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The repositories over LocalDataSource/RemoteDataSource and the use cases the screens inject.
 */
object FeatureModule {
    /**
     * Only defines; nothing is created until Koin is started with this module and something
     * requests a type.
     */
    fun getModule() = module {
        defineRepositories()
        defineUseCases()
    }

    /**
     * Every repository takes the Android context plus two dependencies resolved by type, so the
     * modules that supply them must be loaded too. androidContext() throws if Koin was started
     * without an Android context.
     */
    private fun Module.defineRepositories() {
        // single<CardRepository> registers the instance under the interface, so a get() that asks
        // for CardRepositoryImpl itself finds nothing.
        single<CardRepository> { CardRepositoryImpl(androidContext(), get(), get()) }
        single<ConfigRepository> { ConfigRepositoryImpl(androidContext(), get(), get()) }
        single<InviteRepository> { InviteRepositoryImpl(androidContext(), get(), get()) }
        single<RegistrationRepository> { RegistrationRepositoryImpl(androidContext(), get(), get()) }
        single<UserRepository> { UserRepositoryImpl(androidContext(), get(), get()) }
        // Registered as BankCardRepository, so consumers must ask for that type even though the
        // implementation is PaymentRepositoryImpl.
        single<BankCardRepository> { PaymentRepositoryImpl(androidContext(), get(), get()) }
        single<PlaceRepository> { PlaceRepositoryImpl(androidContext(), get(), get()) }
        single<SettingsRepository> { SettingsRepositoryImpl(androidContext(), get(), get()) }
        // Consumers resolve KaroNewsRepository; NewsRepositoryImpl is never visible to them by its
        // own type.
        single<KaroNewsRepository> { NewsRepositoryImpl(androidContext(), get(), get()) }
        single<ProfileExtraFieldRepository> { ProfileExtraFieldRepositoryImpl(androidContext(), get(), get()) }
        single<SpecialOffersRepository> { SpecialOffersRepositoryImpl(androidContext(), get(), get()) }
        single<GeoPushSettings> { GeoPushSettingsImpl(androidContext(), get(), get()) }
        single<GiftCardRepository> { GiftCardRepositoryImpl(androidContext(), get(), get()) }
        single<OperationRepository> { OperationRepositoryImpl(androidContext(), get(), get()) }
        single<ParkingRepository> { ParkingRepositoryImpl(androidContext(), get(), get()) }
        single<QrPaymentRepository> { QrPaymentRepositoryImpl(androidContext(), get(), get()) }
        single<StarsRepository> { StarsRepositoryImpl(androidContext(), get(), get()) }
        single<BookingRepository> { BookingRepositoryImpl(androidContext(), get(), get()) }
        // The interface comes from the staff package and the implementation from the delivery
        // package; this binding ties them together.
        single<DeliveryRepository> { DeliveryRepositoryImpl(androidContext(), get(), get()) }
    }

    /**
     * Use cases are registered under their own classes, with no interface, so screens inject the
     * concrete type.
     */
    private fun Module.defineUseCases() {
        single { CardUc(get()) }
        // Each of the five constructor arguments is resolved by type from the repositories above
        // or from other modules.
        single { RegistrationUc(get(), get(), get(), get(), get()) }
        single { OperationUc(get()) }
        single { BookingUc(get()) }
        single { IntroUc(get(), get(), get()) }
        single { PaymentUc(get()) }
        single { PlacesUc(get()) }
        single { UserPushUc(get(), get()) }
        single { NewsUc(get()) }
        single { ExtraFieldUc(get()) }
        single { SpecialOffersUc(get()) }
        single { FeedbackUc(get()) }
        single { ReferralUc(get()) }
        single { GeoPushUc(get(), get(), get()) }
        single { GiftCardUc(get()) }
        single { ParkingUc(get()) }
        single { QrPaymentUc(get()) }
        // Each get() picks the single instance for the parameter's type, so two arguments of the
        // same type would receive the same object.
        single { StarsUc(get(), get()) }
        single { DeliveryUc(get()) }
    }
}

/*
 * Registers one Koin singleton per Retrofit API interface, each built by
 * RetrofitFactory.getServiceInstance from a base URL and an OkHttp client chosen by its
 * HttpClientType qualifier. Base URLs are either fixed strings or values read from
 * PreferenceManager. Each value is read when that API is first resolved.
 */
package com.zalderia.di2

import com.zalderia.network.api.DeliveryApi
import com.zalderia.network.api.ExtraFieldApi
import com.zalderia.network.api.ExtraPaymentCardApi
import com.zalderia.network.api.GiftCardApi
import com.zalderia.network.api.KaroApi
import com.zalderia.network.api.MyCardApi
import com.zalderia.network.api.PhoneApi
import com.zalderia.network.api.PlaceApi
import com.zalderia.network.api.PlaceholderApi
import com.zalderia.network.api.QrPaymentApi
import com.zalderia.network.api.ReservationApi
import com.zalderia.network.api.SpecialOffersApi
import com.zalderia.network.api.StarGoodsApi
import com.zalderia.staff.api.tools.OkHttpProvider
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each getModule call builds a new module value that describes the same thirteen bindings.
 */
object ServiceModule {
    fun getModule() = module {
        // Koin caches a single, so the "buildOptionApi" value read here stays with this instance,
        // and a later change to that preference does not reach it. Eight APIs share this key, and
        // five of them also share the COMMON client.
        single<MyCardApi> { RetrofitFactory.getServiceInstance(MyCardApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.COMMON))) }
        single<ExtraFieldApi> { RetrofitFactory.getServiceInstance(ExtraFieldApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.COMMON))) }
        // This API uses a fixed base URL and its own DELIVERY client, so no preference affects it.
        single<DeliveryApi> { RetrofitFactory.getServiceInstance(DeliveryApi::class.java, "https://delivery-wg.example/", get(named(OkHttpProvider.HttpClientType.DELIVERY))) }
        single<GiftCardApi> { RetrofitFactory.getServiceInstance(GiftCardApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.COMMON))) }
        // This API has its own preference key and SHOWCASE client, so it can target a different
        // host than the "buildOptionApi" group.
        single<StarGoodsApi> { RetrofitFactory.getServiceInstance(StarGoodsApi::class.java, get<PreferenceManager>().getString("starsShowcaseBaseUrl", ""), get(named(OkHttpProvider.HttpClientType.SHOWCASE))) }
        single<ReservationApi> { RetrofitFactory.getServiceInstance(ReservationApi::class.java, "https://admin.example/", get(named(OkHttpProvider.HttpClientType.RESERVATION))) }
        // This API uses the same base URL key as MyCardApi but the GUEST client.
        single<PlaceApi> { RetrofitFactory.getServiceInstance(PlaceApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.GUEST))) }
        single<PhoneApi> { RetrofitFactory.getServiceInstance(PhoneApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.AUTH))) }
        single<PlaceholderApi> { RetrofitFactory.getServiceInstance(PlaceholderApi::class.java, "http://maps.googleapis.com/maps/api/", get(named(OkHttpProvider.HttpClientType.COMMON))) }
        // This API's base URL comes from its own "karoBaseURL" preference key, paired with the
        // KARO client.
        single<KaroApi> { RetrofitFactory.getServiceInstance(KaroApi::class.java, get<PreferenceManager>().getString("karoBaseURL", ""), get(named(OkHttpProvider.HttpClientType.KARO))) }
        single<SpecialOffersApi> { RetrofitFactory.getServiceInstance(SpecialOffersApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.COMMON))) }
        single<ExtraPaymentCardApi> { RetrofitFactory.getServiceInstance(ExtraPaymentCardApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.COMMON))) }
        // This API shares the main base URL but uses its own QR_PAYMENT client.
        single<QrPaymentApi> { RetrofitFactory.getServiceInstance(QrPaymentApi::class.java, get<PreferenceManager>().getString("buildOptionApi", ""), get(named(OkHttpProvider.HttpClientType.QR_PAYMENT))) }
    }
}

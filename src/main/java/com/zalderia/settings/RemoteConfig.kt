package com.zalderia.settings

import android.content.Context
import com.zalderia.myautoservice.R
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Flags read here are on only when the stored value is exactly "enable". Any other value, another
 * letter case, or a missing key turns the feature off.
 */
object RemoteConfig : KoinComponent {

    private val prefs: PreferenceManager by inject()

    /**
     * Удаленно контролируемая фича пластиковой карты
     */
    fun isPlasticEnabled(): Boolean {
        // A missing key falls back to "disable", so the feature stays off until the server config
        // turns it on.
        return prefs.getServerConfigValue("features/plastic", "disable") == "enable"
    }

    fun isBankCardEnabled(): Boolean {
        return prefs.getServerConfigValue("features/bankCard", "disable") == "enable"
    }


    /**
     * Удаленно контролируемый текст во вкладке "О программе"
     */
    fun getAboutProgramText(context: Context): String {
        // The fallback comes from string resources, so a Context is needed and the default follows
        // the app locale.
        return prefs.getServerConfigValue("params/aboutProgram", context.getString(R.string.about_main_text))
    }

    /**
     * Удаленно контролируемая ссылка на правила программы лояльности
     */
    fun getLoyaltyRulesUrl(): String {
        return prefs.getServerConfigValue("params/loyaltyProgramRules", "https://loyalty.example/rules")
    }

    /**
     * Удаленно контролируемая ссылка на политику конфиденциальности
     */
    fun getPrivacyPolicyUrl(): String {
        return prefs.getServerConfigValue("params/privacyPolicy", "https://loyalty.example/privacy")
    }

    /**
     * Удаленно контролируемая фича подарочной карты
     */
    fun isGiftCardEnabled(): Boolean {
        return prefs.getServerConfigValue("features/giftCard", "disable") == "enable"
    }

    /**
     * Удаленно контролируемая фича nfc
     */
    fun isNfcEnabled(): Boolean {
        return prefs.getServerConfigValue("features/nfc", "disable") == "enable"
    }

    /**
     * Удалённо управляемый флаг новой истории операций
     */
    fun isNewOperationHistoryEnabled(): Boolean {
        return prefs.getServerConfigValue("features/newOperationHistory", "disable") == "enable"
    }

    /**
     * Удалённо управляемый флаг для включения передачи projectId в QR коде
     */
    fun isQrIncludeProjectIdEnabled(): Boolean {
        return prefs.getServerConfigValue("features/qrIncludeProjectId", "disable") == "enable"
    }

    /**
     * Удаленно контролируемая фича отзывов
     */
    fun isReviewsEnabled(): Boolean {
        // This default differs from the other flags but still gives false. Only "enable" turns
        // reviews on.
        return prefs.getServerConfigValue("features/reviews", "") == "enable"
    }

    fun isOnlyReusableQrEnabled(): Boolean {
        return prefs.getServerConfigValue("features/onlyReusableQR", "disable") == "enable"
    }
}

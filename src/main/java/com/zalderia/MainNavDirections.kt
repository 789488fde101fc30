/*
 * Provides typed NavDirections for the app's global navigation actions. Actions without arguments
 * use ActionOnlyNavDirections with a resource ID. The two actions that take arguments use private
 * data classes, which put the arguments into a Bundle under fixed keys. Several actionGlobal
 * functions only delegate to the to functions, so both names lead to the same action ID.
 */
package com.zalderia

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class MainNavDirections private constructor() {
    companion object {
        fun toUserUnregistered(
                titleRes: Int
        ): NavDirections = ActionGlobalUserUnregisteredFragment(
                titleRes
        )

        fun toAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_to_auth)

        fun toDelivery(): NavDirections = ActionOnlyNavDirections(R.id.action_to_delivery)

        fun toPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_payment)

        fun toOperationHistory(): NavDirections = ActionOnlyNavDirections(R.id.to_operation_history)

        fun toWebView(
                title: String,
                url: String,
                isFromMain: Boolean
        ): NavDirections = ToWebView(
                title,
                url,
                isFromMain
        )

        // The names MenuNavigator and the QR payment screens navigate with.
        fun actionGlobalToCardWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_card_wallet)

        fun actionGlobalToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_start)

        fun actionGlobalToDelivery(): NavDirections = toDelivery()

        fun actionGlobalToQrPayment(): NavDirections = toPayment()

        /**
         * useCachedSession is forwarded as isFromMain, so its value ends up in the Bundle under
         * the key isFromMain.
         */
        fun actionGlobalToWebLink(title: String, link: String, useCachedSession: Boolean): NavDirections =
                toWebView(title, link, useCachedSession)

        /**
         * The default title resource only applies through this name; toUserUnregistered always
         * requires one.
         */
        fun actionGlobalUserUnregistered(titleRes: Int = R.string.personal_account): NavDirections =
                toUserUnregistered(titleRes)
    }

    /**
     * Being a data class, two directions with equal arguments compare equal.
     */
    private data class ToWebView(
            private val title: String,
            private val url: String,
            private val isFromMain: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.to_web_view

        /**
         * A new Bundle is built on each call, and the destination must read these values under
         * exactly these keys.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("title", this@ToWebView.title)
            putString("url", this@ToWebView.url)
            putBoolean("isFromMain", this@ToWebView.isFromMain)
        }
    }

    private data class ActionGlobalUserUnregisteredFragment(
            private val titleRes: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_userUnregisteredFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // titleRes is a string resource ID, as the default R.string value in
            // actionGlobalUserUnregistered shows.
            putInt("titleRes", this@ActionGlobalUserUnregisteredFragment.titleRes)
        }
    }
}

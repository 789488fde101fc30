/*
 * Opens a link in a known social app, or reports through a callback that it can't. Links
 * containing "facebook" go through startActivityOrFallback, which builds the intent with
 * buildViewIntent and turns a missing handler into the callback. Other links are matched against
 * the apps that can view them.
 */
package com.zalderia.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object SocialLinkOpener {

    private val socialAppPackages = listOf(
        "com.vkontakte.android",
        "com.facebook.katana",
        "com.instagram.android",
        "com.whatsapp",
        "org.telegram.messenger"
    )

    private fun buildViewIntent(context: Context, url: String): Intent {
        val pm = context.packageManager
        var facebookUri: Uri? = null
        try {
            val fbApp = pm.getApplicationInfo("com.facebook.katana", 0)
            if (fbApp.enabled) {
                facebookUri = Uri.parse("fb://facewebmodal/f?href=" + url)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Facebook app not installed
        }
        return Intent(Intent.ACTION_VIEW, facebookUri ?: Uri.parse(url))
    }

    private fun startActivityOrFallback(
        activity: Activity,
        url: String,
        linkCantBeOpen: () -> Unit
    ) {
        try {
            activity.startActivity(buildViewIntent(activity, url))
        } catch (e: ActivityNotFoundException) {
            linkCantBeOpen()
        }
    }

    /**
     * Opens link in a social app if available, otherwise falls back to [linkCantBeOpen].
     *
     * @param activity Current activity context
     * @param link The URL to open
     * @param linkCantBeOpen Callback invoked when no appropriate app can handle the link
     */
    fun openLink(
        activity: Activity,
        link: String,
        linkCantBeOpen: () -> Unit
    ) {
        // Case-sensitive substring test anywhere in the link.
        if (link.contains("facebook")) {
            startActivityOrFallback(activity, link, linkCantBeOpen)
            return
        }

        val viewLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        var activityList = activity.packageManager.queryIntentActivities(viewLinkIntent, 0)

        if (activityList.isNotEmpty()) {
            // The first handler in queryIntentActivities order whose package is in
            // socialAppPackages gets the intent pinned to it; if the list holds a browser and
            // org.telegram.messenger, Telegram is chosen.
            for (app in activityList) {
                if (app?.activityInfo == null) continue
                if (socialAppPackages.contains(app.activityInfo.packageName)) {
                    viewLinkIntent.setPackage(app.activityInfo.packageName)
                    activity.startActivity(viewLinkIntent)
                    return
                }
            }
        }
        // Reached when no listed social app handles the link, even if a browser could.
        linkCantBeOpen()
    }
}

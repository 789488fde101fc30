/*
 * Lets push-token registration finish under Robolectric. It installs a package under the Play
 * services name and binds that package's REGISTER intent to an in-process Messenger. Each message
 * sent to that Messenger is handled on the main looper by answer. answer derives a token from the
 * request and sends it to the request's replyTo Messenger, so a reply arrives only when the main
 * looper runs.
 */
package com.zalderia.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import java.security.MessageDigest
import java.util.Base64
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the instance-id service of Google Play services (the host's part of push tokens,
 * absent here). Play services is installed as a package, and its REGISTER service answers a token
 * request over Play services' Messenger protocol as on a device: with a token made for this
 * install (from the Firebase installation id, the sender and the package in the request).
 * AppTestSupport installs it for every test and the start command.
 */
object PlayServicesInstanceId {
    private const val GMS = "com.google.android.gms"

    fun install(app: Application) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = GMS
            @Suppress("DEPRECATION") versionCode = 214815000
        })
        // The handler returns true so every message counts as handled.
        val service = Messenger(Handler(Looper.getMainLooper()) { request -> answer(request); true })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.c2dm.intent.REGISTER").setPackage(GMS),
            ComponentName(GMS, "$GMS.gcm.GcmService"), service.binder
        )
    }

    private fun answer(request: Message) {
        val asked = request.data.getBundle("data") ?: Bundle()
        // The token depends only on package, appid and sender, so asking twice gives the same
        // token; a missing value goes into the string as null.
        val install = "${request.data.getString("pkg")}|${asked.getString("appid")}|${asked.getString("sender")}"
        val digest = MessageDigest.getInstance("SHA-256").digest(install.toByteArray())
        val token = "${asked.getString("appid")}:APA91b" + Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
        val reply = Message.obtain().apply {
            // The request's arg1 is copied unchanged into the reply, so the requester can pair the
            // reply with its request.
            arg1 = request.arg1
            data = Bundle().apply { putBundle("data", Bundle().apply { putString("registration_id", token) }) }
        }
        request.replyTo.send(reply)
    }
}

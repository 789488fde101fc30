/*
 * Shows an optional welcome banner for one second and then replaces itself with the main screen.
 * If the banner drawable is absent, or the intent asks to open the app directly, it hides the
 * banner and moves on at once.
 */
package com.zalderia.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.ActivitySplashScreenBinding
import com.zalderia.myautoservice.R
import com.zalderia.navigation.BaseActivity
import com.zalderia.ui.main.MainActivity
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.resIdByName as getResourceId
import com.zalderia.image.ImageLoader

class SplashScreenActivity : BaseActivity() {

    private val binding: ActivitySplashScreenBinding by viewBinding(
        ActivitySplashScreenBinding::bind,
        R.id.splash_container
    )

    override val toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // The drawable is looked up by name at run time, so a build without it gives null or 0 and
        // takes the else branch.
        val resId = this.getResourceId("welcome_banner", "drawable")
        if (resId != null && resId != 0 && !intent.getBooleanExtra("open_app", false)) {
            ImageLoader.loadResource(binding.splashImage, resId)
            val handler = Handler(Looper.getMainLooper())
            // The delayed call runs on the main looper about 1000 ms after onCreate.
            handler.postDelayed({ openMainScreen() }, 1000)
        } else {
            ViewUtils.hideView(binding.splashContainer)
            openMainScreen()
        }
    }

    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing after starting MainActivity removes the splash from the back stack, so Back
        // does not return to it.
        finish()
    }
}

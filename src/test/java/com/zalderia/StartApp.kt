/*
 * Runs as a JUnit test on a fixed 360x640dp xhdpi screen, with native graphics so real pixels are
 * drawn. It launches through AppTestSupport, waits, renders the window's decor view into an ARGB
 * bitmap and saves it as a PNG. The output path comes from the start.png system property and falls
 * back to target/start.png.
 */
package com.zalderia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zalderia.testing.AppTestSupport
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README), not a test: starts the server stand-in and the app from its launcher
 * under Robolectric and writes a PNG of the screen it reaches to target/start.png. A first start
 * shows the onboarding; with -Dstart.after=onboarding the onboarding is completed first and the
 * main screen with its bottom bar is drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTestSupport() {

    @Test
    fun start() {
        val activity = if (System.getProperty("start.after") == "onboarding") launchAfterFirstStart() else launch()
        // A device tells the app's network callbacks about the connected network; Robolectric doesn't.
        networkAvailable()
        // Let the screen settle (images, background loads) for two seconds of app time.
        val settled = System.currentTimeMillis() + 2_000
        // waitFor idles the main looper on every round, so posted work runs while the two seconds
        // pass.
        waitFor { System.currentTimeMillis() > settled }
        val screen: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/start.png"))
        // PNG is lossless, so the quality value 100 has no effect on the file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath} (${screen.width}x${screen.height})")
    }
}

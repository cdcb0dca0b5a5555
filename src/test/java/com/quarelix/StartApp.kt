package com.quarelix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example (README), not part of the test run: does the host's part and starts the app as a
 * user would, on the backend stand-in's sample records (or the file given with -Dquarelix.backend.data),
 * follows the link given with -Dquarelix.link, taps the bottom navigation's tabs given with
 * -Dquarelix.tabs (tracks, sets, djays, profile, comma separated), lets the screen settle, prints the
 * texts it shows and saves it to target/quarelix-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // With no link property set, the app launches with no data URI.
        val activity = AppHost.launch(System.getProperty("quarelix.link")?.let { Uri.parse(it) }).get()
        val screen = activity.window.decorView
        settle(screen)
        // Each name must match an id bottom_nav_<name>. Other names give id 0 and no view to
        // click.
        System.getProperty("quarelix.tabs").orEmpty().split(',').filter { it.isNotBlank() }.forEach { tab ->
            val id = activity.resources.getIdentifier("bottom_nav_${tab.trim()}", "id", activity.packageName)
            activity.findViewById<View>(id).performClick()
            settle(screen)
        }
        println("Quarelix started, the screen shows: " + AppHost.texts(screen))
        // The screen must be laid out with a width and height above zero, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream fails.
        File("target/quarelix-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Lets the app run until what the screen shows has not changed for a second (at most ten). */
    private fun settle(screen: View) {
        var shown = AppHost.texts(screen)
        var since = System.currentTimeMillis()
        // Any change in the shown texts restarts the one-second count.
        AppHost.waitUntil {
            val now = AppHost.texts(screen)
            if (now != shown) { shown = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 1000
        }
    }
}

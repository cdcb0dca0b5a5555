package com.quarelix

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example (README): starts the app as a user would, on the backend stand-in's sample records
 * (or the file given with -Dquarelix.backend.data), prints what the plays feed shows and saves the
 * screen to target/quarelix-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = AppHost.launch().get()
        val feed = activity.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        AppHost.waitUntil { (feed.adapter?.itemCount ?: 0) > 0 }
        println("Quarelix started, feed: " + AppHost.texts(feed))
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/quarelix-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

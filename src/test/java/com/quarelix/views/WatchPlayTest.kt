/*
 * Robolectric tests of the feed's video player, on a backend loaded from AppHost.records(3). The
 * first play's player is expected to start on its own. Its mute button must stay in step with the
 * OS music stream, both when clicked and when the stream volume changes. The play must pause while
 * a more-info overlay or another tab covers it, and play again when the feed is back in front.
 */
package com.quarelix.views

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.quarelix.AppHost
import com.quarelix.R
import com.quarelix.managers.TracksManager
import com.quarelix.views.fragments.TrackMoreInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchPlayTest : ScreenTest() {

    @Test
    fun theVisiblePlayPlaysWithItsMuteButtonFollowingTheOsAndPausesUnderAnOverlay() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        val holder = holderAt(loadedFeed(activity, 3), 0)
        val playerView = holder.itemView.findViewById<PlayerView>(R.id.track_video)
        AppHost.waitUntil { playerView.player?.playWhenReady == true }
        // The first play's media item plays from the sdcard file named by its id.
        assertEquals("file:///sdcard/p1.mp4", playerView.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // No frame can be decoded here: the thumbnail stays
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.track_video_thumbnail).visibility)

        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = holder.itemView.findViewById<View>(R.id.volume)
        val icon = holder.itemView.findViewById<ImageView>(R.id.volume_imageView)
        // Two clicks test both directions and leave the mute state as it was, whatever it started
        // at.
        repeat(2) {
            val wasMute = TracksManager.isMute
            volume.performClick()
            assertEquals(!wasMute, TracksManager.isMute)
            assertEquals(!wasMute, audio.isStreamMute(AudioManager.STREAM_MUSIC))
            assertEquals(if (wasMute) R.drawable.ic_volume_up else R.drawable.ic_volume_off, drawableId(icon))
        }
        // The OS volume turned down to 0, then up: the button follows
        for ((level, mute) in listOf(0 to true, 5 to false)) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)
            // The change is announced by hand to observers of the system settings URI, where the
            // app is expected to notice it.
            activity.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
            AppHost.waitUntil { TracksManager.isMute == mute }
            assertEquals(if (mute) R.drawable.ic_volume_off else R.drawable.ic_volume_up, drawableId(icon))
        }

        // The saved position of p1 is removed first, so finding it after the overlay opens shows
        // that the pause stored it again.
        TracksManager.timeVideos.remove("p1")
        holder.itemView.findViewById<View>(R.id.track_head_more).performClick()
        AppHost.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.popin_layout) is TrackMoreInfoFragment }
        AppHost.waitUntil { playerView.player?.playWhenReady == false }
        assertTrue(TracksManager.timeVideos.containsKey("p1"))

        // Going back closes the overlay, and the same player must then resume.
        activity.onBackPressed()
        AppHost.waitUntil { !activity.isPopinLayoutDisplayed() && playerView.player?.playWhenReady == true }
    }

    @Test
    fun anotherTabPausesTheFeedsPlayAndTheFeedTabPlaysItAgain() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        val playerView = holderAt(loadedFeed(activity, 3), 0).itemView.findViewById<PlayerView>(R.id.track_video)
        AppHost.waitUntil { playerView.player?.playWhenReady == true }

        // The tab is switched by setting the selected item directly rather than by clicking it.
        activity.bottomNavigationView.selectedItemId = R.id.bottom_nav_djays
        AppHost.waitUntil { playerView.player?.playWhenReady == false }
        activity.bottomNavigationView.selectedItemId = R.id.bottom_nav_tracks
        AppHost.waitUntil { playerView.player?.playWhenReady == true }
    }
}

/*
 * Registers an AudioVolumeObserver for the music stream and drives it by notifying a change on the
 * system settings URI. The main looper is idled after each notification so the observer's callback
 * runs. A notification with the volume unchanged must report nothing. A change from 3 to 7 must
 * report 7 with the stream's maximum. After unregister, a change to 2 must report nothing more.
 */
package com.quarelix.utils

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.quarelix.interfaces.OnAudioVolumeChangedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioVolumeObserverTest {

    @Test
    fun tellsTheListenerWhenTheMusicVolumeChangesAndNotWhenItStays() {
        val context = RuntimeEnvironment.getApplication()
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Set before the observer exists, so the first notification below finds the volume
        // unchanged.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val heard = mutableListOf<Pair<Int, Int>>()
        val observer = AudioVolumeObserver(context)
        observer.register(AudioManager.STREAM_MUSIC, object : OnAudioVolumeChangedListener {
            override fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int) {
                heard.add(currentVolume to maxVolume)
            }
        })

        context.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        // An unchanged volume must not reach the listener, even though the settings URI was
        // notified.
        assertEquals(emptyList<Pair<Int, Int>>(), heard)

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        context.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The maximum is read from the AudioManager rather than hard-coded, since it depends on
        // the platform's stream settings.
        assertEquals(listOf(7 to audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), heard)

        observer.unregister()
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0)
        context.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Still only the earlier report: the listener must hear nothing once unregistered.
        assertEquals(1, heard.size)
    }
}

/*
 * Turns settings-change callbacks into volume events for one audio stream, passing the current and
 * maximum level to the listener.
 */
package com.quarelix.utils

import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler

import com.quarelix.interfaces.OnAudioVolumeChangedListener

class AudioVolumeContentObserver(
	private val handler: Handler,
	private val audioManager: AudioManager,
	private val audioStreamType: Int,
	private val listener: OnAudioVolumeChangedListener?
) : ContentObserver(handler) {
	/**
	 * Read at construction, so the first event fires only once the level moves away from this
	 * value.
	 */
	private var lastVolume = this.audioManager.getStreamVolume(this.audioStreamType)

	override fun onChange(selfChange: Boolean, uri: Uri) {
		listener?.let {
			val maxVolume = this.audioManager.getStreamMaxVolume(this.audioStreamType)
			val volume = this.audioManager.getStreamVolume(this.audioStreamType)

			// Skips callbacks that leave this stream's level unchanged, such as changes to other
			// settings.
			if (volume != this.lastVolume) {
				this.lastVolume = volume

				it.onAudioVolumeChanged(volume, maxVolume)
			}
		}
	}
}

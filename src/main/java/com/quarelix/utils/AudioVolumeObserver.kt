/*
 * Watches the system settings URI and its descendants through one content observer, so volume
 * changes on a chosen stream reach a listener until unregistered.
 */
package com.quarelix.utils

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings

import com.quarelix.interfaces.OnAudioVolumeChangedListener

class AudioVolumeObserver(private val context: Context) {
	private val audioManager: AudioManager =
		context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
	private var audioVolumeContentObserver: AudioVolumeContentObserver? = null

	/**
	 * Call unregister before registering again, since only the newest observer is kept for
	 * unregister to remove.
	 */
	fun register(audioStreamType: Int, listener: OnAudioVolumeChangedListener) {
		this.audioVolumeContentObserver =
			AudioVolumeContentObserver(Handler(), this.audioManager, audioStreamType, listener)

		this.audioVolumeContentObserver?.let {
			this.context.contentResolver
				.registerContentObserver(Settings.System.CONTENT_URI, true, it)
		}
	}

	/**
	 * Does nothing if register was never called; the reference stays set after removal.
	 */
	fun unregister() {
		this.audioVolumeContentObserver?.let {
			this.context.contentResolver.unregisterContentObserver(it)
		}
	}
}

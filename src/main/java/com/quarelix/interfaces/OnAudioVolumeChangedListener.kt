package com.quarelix.interfaces

/**
 * Interface to listen any volume change event.
 */
interface OnAudioVolumeChangedListener {

    /**
     * The current and maximum volume arrive together, so a receiver can scale one against the
     * other.
     */
    fun onAudioVolumeChanged(currentVolume: Int, maxVolume: Int)

}

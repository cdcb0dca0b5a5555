/*
 * Declares the callbacks that a track list raises for playback end, more-options, artist taps,
 * likes and shares.
 */
package com.quarelix.interfaces

import com.quarelix.models.Artist
import com.quarelix.models.Play

/**
 * Listens tracks (plays) selection changes.
 */
interface OnTrackListener {

    fun onSongFinished()
    fun onClickMore(play: Play)
    fun onClickArtist(artist: Artist)
    fun onLikeTrack(id: String, liked: Boolean?, adapterPosition: Int)
    fun onShareTrack(id: String?)

}

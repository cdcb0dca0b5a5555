/*
 * Runnable that plays the given row; the holder must be a non-null TrackItemViewHolder, or the
 * cast throws.
 */
package com.quarelix.views.fragments

import androidx.recyclerview.widget.RecyclerView

import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

class DjayTracksFragmentPlaySongClosure(val holder: RecyclerView.ViewHolder?) : Runnable {

    override fun run() {
        (holder as TrackItemViewHolder).play()
    }

}

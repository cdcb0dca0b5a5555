/*
 * Schedules a pause of the held TrackItemViewHolder for half a second after run, rather than
 * pausing at once.
 */
package com.quarelix.views.fragments

import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import com.quarelix.views.adapters.viewholders.TrackItemViewHolder

internal class TracksFragmentOnResumeClosure(private val holder: RecyclerView.ViewHolder?) :
    Runnable {
    override fun run() {
        // A no-argument Handler uses the calling thread's Looper, so run must be called on a
        // thread that has one.
        Handler().postDelayed({ (holder as TrackItemViewHolder).pause() }, 500L)
    }
}

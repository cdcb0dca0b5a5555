/*
 * Receives the artist's videos, then asks the view model for the artist's sets. On the UI thread
 * it sets up the section counts, builds a DjayContentAdapter from both lists, attaches it to the
 * pager and hides the loading view. If the view model or activity is null, the loading view stays
 * visible.
 */
package com.quarelix.views.fragments

import android.view.View
import com.quarelix.models.Play
import com.quarelix.views.adapters.DjayContentAdapter

class DjayDescriptionFragmentSetupContentClosure(private val id: String, val fragment: DjayDescriptionFragment) : (List<Play>?) -> Unit {
    override fun invoke(videos: List<Play>?) {
        fragment.viewModel?.getArtistSets(id) { sets ->
            fragment.activity?.apply {
                runOnUiThread {
                    // A null list skips its count setup but is still passed to the adapter as
                    // null.
                    sets?.apply {
                        fragment.setupSets(size)
                    }
                    videos?.apply {
                        fragment.setupVideos(size)
                    }
                    fragment.apply {
                        adapter = DjayContentAdapter(artist?.id,
                                videos,
                                sets,
                                childFragmentManager)
                        pager.adapter = adapter
                        djayLoading.visibility = View.GONE
                    }
                }
            }
        }
    }
}

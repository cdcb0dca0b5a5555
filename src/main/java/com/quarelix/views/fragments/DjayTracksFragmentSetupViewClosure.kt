/*
 * Endless-scroll listener for the fragment's track list: each load-more request fetches the
 * artist's plays, appends any non-null result to the adapter, then refreshes the list on the UI
 * thread.
 */
package com.quarelix.views.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.managers.ArtistsManager
import com.quarelix.views.widgets.EndlessRecyclerViewScrollListener

class DjayTracksFragmentSetupViewClosure(private val fragment: DjayTracksFragment,
                                          manager : LinearLayoutManager) : EndlessRecyclerViewScrollListener(manager){

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // The page and item-count arguments are ignored; only the artist id goes into the request.
        ArtistsManager.getArtistPlays(true, fragment.artistId ?: "") {
            if (it != null) {
                fragment.adapter?.addData(it)
                fragment.activity?.runOnUiThread {
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}

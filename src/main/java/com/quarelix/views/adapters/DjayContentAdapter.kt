/*
 * Supplies the two tabs of a pager for one artist: tracks at position 0 and sets at position 1,
 * each built from the artist id and its own list. Only the visible tab's fragment is resumed.
 */
package com.quarelix.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quarelix.views.fragments.DjayTracksFragment
import com.quarelix.views.fragments.SetsFragment

class DjayContentAdapter(
    val artistId: String?,
    val artistVideos: List<Any>?,
    val artistSets: List<Any>?,
    val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: List<Fragment> = listOf(
        DjayTracksFragment.newInstance(artistId, artistVideos),
        SetsFragment.newInstance(artistId, artistSets)
    )

    /**
     * Builds a new fragment on each call instead of returning one from fragments, whose two
     * entries fix getCount and the error text.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> DjayTracksFragment.newInstance(artistId, artistVideos)
            1 -> SetsFragment.newInstance(artistId, artistSets)
            else -> throw  IllegalStateException("Djay Content adapter cannot accept more than ${fragments.size} tabs")
        }
    }

    override fun getCount(): Int =
        fragments.size

}

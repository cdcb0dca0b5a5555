/*
 * Holds one pending deep-link redirection and later turns it into a fragment added to the
 * activity's popin_layout. parseDeeplink fills redirectionType and redirectionData from a Uri.
 * handleRedirection, called afterwards with an activity, uses that pair once and then clears it.
 * Track and set links add their fragment straight away. Artist links first look up the Artist
 * through ArtistsManager and add the fragment only when one is returned. Track, set and artist
 * links each log a shared-view analytics event.
 */
package com.quarelix.managers

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.quarelix.R
import com.quarelix.views.fragments.ArtistDescriptionFragment
import com.quarelix.views.fragments.ArtistSetsFragment
import com.quarelix.views.fragments.TrackFragment

object NavigationManager {

    /**
     * Null means nothing is pending; parseDeeplink always sets a value here, HOME when no type
     * matches.
     */
    var redirectionType : LinkType? = null
    var redirectionData : String? = null

    enum class LinkType(val value: String) {
        TRACK("play"),
        SET("set"),
        ARTIST("artist"),
        HOME("home");

        override fun toString(): String {
            return value
        }
    }

    fun handleRedirection(activity : AppCompatActivity?) {
        // Does nothing when no type is pending; a missing id is passed on as an empty string.
        redirectionType?.let {
            manageNavigation(it, redirectionData ?: "", activity)
            // Clearing after navigating means a second call adds nothing until a new link is
            // parsed.
            redirectionType = null
            redirectionData = null
        }
    }

    private fun manageNavigation(linkType: LinkType, data: String, activity: AppCompatActivity?) {
        when(linkType) {
            LinkType.TRACK -> showTrack(activity, data)
            LinkType.SET -> showSet(activity, data)
            // HOME lands here and does nothing, yet handleRedirection still clears it.
            LinkType.ARTIST -> showArtist(activity, data)
            else -> {
            }
        }
    }

    fun parseDeeplink(uri: Uri) {
        // For the share host the type comes from the type parameter: type set with id 42 yields
        // SET with data 42. For any other host the host name itself is the type: host artist with
        // id 7 yields ARTIST.
        if (uri.host == "share.quarelix.app") {
            val linkType = uri.getQueryParameter("type")
            redirectionType = getLinkType(linkType ?: "")
            redirectionData = uri.getQueryParameter("id")
        } else {
            val type = uri.host
            redirectionType = getLinkType(type ?: "")
            redirectionData = uri.getQueryParameter("id")
        }
    }

    private fun getLinkType(link: String) : LinkType {
        // Matching is by substring in this order, so playlist gives TRACK because it contains
        // play, and an unknown value gives HOME.
        return when {
            link.contains(LinkType.TRACK.toString()) -> LinkType.TRACK
            link.contains(LinkType.SET.toString()) -> LinkType.SET
            link.contains(LinkType.ARTIST.toString()) -> LinkType.ARTIST
            else -> LinkType.HOME
        }
    }

    private fun showTrack(
        activity: AppCompatActivity?,
        trackId: String
    ) {
        val fragment = TrackFragment.newInstance(trackId)
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. A null activity skips the transaction, but the analytics call below still runs.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.popin_layout, fragment)
            ?.addToBackStack("TrackFragment")
            ?.commitAllowingStateLoss()
        AnalyticsManager.logSharedPlayView(trackId)
    }

    private fun showSet(
        activity: AppCompatActivity?,
        setId: String
    ) {
        val fragment = ArtistSetsFragment.newInstance(setId, "")
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.popin_layout, fragment)
            ?.addToBackStack("ArtistSetsFragment")
            ?.commitAllowingStateLoss()
        AnalyticsManager.logSharedSetView(setId)
    }

    private fun showArtist(
        activity: AppCompatActivity?,
        artistId: String
    ) {
        // The fragment is added only inside the callback and only for a non-null artist. The
        // analytics event below is logged whether or not an artist is returned.
        ArtistsManager.getArtist(artistId) { artist ->
            artist?.let {
                val fragment = ArtistDescriptionFragment.newInstance(artist)
                activity?.supportFragmentManager?.beginTransaction()?.add(R.id.popin_layout, fragment)
                    ?.addToBackStack("ArtistSetsFragment")
                    ?.commitAllowingStateLoss()
            }
        }
        AnalyticsManager.logSharedArtistView(artistId)
    }
}

/*
 * Launches MainActivity with link intents against a backend seeded with three generated records.
 * The tests check which screen lands in popin_layout, the container above the tabs. The helper
 * popin reads the fragment held there. The helper popinShows also requires that fragment's class
 * and a given text in its view. The tests cover each link kind, back navigation through link
 * screens stacked by newIntent, and links that must open nothing and leave the tracks tab active.
 */
package com.quarelix.views

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.quarelix.AppHost
import com.quarelix.R
import com.quarelix.managers.ArtistsManager
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.fragments.ArtistDescriptionFragment
import com.quarelix.views.fragments.ArtistSetsFragment
import com.quarelix.views.fragments.TrackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest : ScreenTest() {

    /**
     * The fragment currently in popin_layout, or null when nothing is shown there.
     */
    private fun MainActivity.popin(): Fragment? = supportFragmentManager.findFragmentById(R.id.popin_layout)

    /**
     * This is true only when that fragment is of the given class, has a view, and the view's texts
     * contain text. If any step is missing, the result is false.
     */
    private fun MainActivity.popinShows(kind: Class<out Fragment>, text: String): Boolean =
        popin()?.takeIf { kind.isInstance(it) }?.view?.let { AppHost.texts(it).contains(text) } == true

    @Test
    fun eachLinkKindOpensItsScreenAboveTheTabs() {
        AppHost.backend(AppHost.records(3))
        // Each entry pairs a link with the fragment class expected to show it and a text from the
        // record it names. The last entry uses the app's own scheme instead of the share host.
        for ((link, screen, text) in listOf(
                Triple("https://share.quarelix.app/?type=play&id=p2", TrackFragment::class.java, "Track 2"),
                Triple("https://share.quarelix.app/?type=set&id=s3", ArtistSetsFragment::class.java, "Venue 3"),
                Triple("https://share.quarelix.app/?type=artist&id=a2", ArtistDescriptionFragment::class.java, "Djay 2"),
                Triple("quarelix://play?id=p3", TrackFragment::class.java, "Track 3"))) {
            val activity = AppHost.launch(Uri.parse(link)).get()
            AppHost.waitUntil { activity.popinShows(screen, text) }
            // The link's screen must be the only back stack entry. The link itself is the failure
            // message.
            assertEquals(link, 1, activity.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun backClosesOnlyTheTopScreenOpenedByLinks() {
        AppHost.backend(AppHost.records(3))
        val controller = AppHost.launch(Uri.parse("quarelix://play?id=p1"))
        val activity = controller.get()
        AppHost.waitUntil { activity.popinShows(TrackFragment::class.java, "Track 1") }
        // A second link reaches the running activity as a new intent and stacks its screen on top
        // of the first.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarelix://set?id=s2")))
        AppHost.waitUntil { activity.popinShows(ArtistSetsFragment::class.java, "Venue 2") }

        // The first back press pops only the set screen and leaves the track screen. The second
        // press empties the popin without finishing the activity.
        activity.onBackPressed()
        AppHost.waitUntil { activity.popin() is TrackFragment }
        activity.onBackPressed()
        AppHost.waitUntil { !activity.isPopinLayoutDisplayed() }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun linksOfAnUnknownKindOrToAMissingArtistOpenNothing() {
        AppHost.backend(AppHost.records(3))
        // A link of type news opens no screen, but the feed still loads its three plays.
        val home = AppHost.launch(Uri.parse("https://share.quarelix.app/?type=news&id=p1")).get()
        loadedFeed(home, 3)
        assertFalse(home.isPopinLayoutDisplayed())

        // a9 lies beyond the three generated artists, so the artist lookup finds nothing.
        val missing = AppHost.launch(Uri.parse("https://share.quarelix.app/?type=artist&id=a9")).get()
        // The backend answers in order: once a later query is answered, the link's has been
        var answered = false
        ArtistsManager.getArtist("a1") { answered = true }
        AppHost.waitUntil { answered }
        assertFalse(missing.isPopinLayoutDisplayed())
        // Reference equality checks that the tracks tab itself is still the active fragment.
        assertTrue(missing.activeFragment === missing.tracksFragment)
    }
}

/*
 * Robolectric tests that drive MainActivity through the Sets and Djays tabs, a djay's page and a
 * shared artist link, each against a backend loaded from AppHost.records(3). Each test edits those
 * generated records before handing them to AppHost.backend, so that a set or artist has known
 * plays, performers or venues, and only then signs in and launches. Every step that waits on a
 * backend answer goes through AppHost.waitUntil or a UserSteps helper that waits. Checks cover
 * both what the screens show and what the backend's live subscriptions table holds after a follow
 * or unfollow.
 */
package com.quarelix.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.R
import com.quarelix.managers.AppSyncManager
import com.quarelix.managers.TracksManager
import com.quarelix.managers.UserManager
import com.quarelix.models.Play
import com.quarelix.views.UserSteps.click
import com.quarelix.views.UserSteps.row
import com.quarelix.views.UserSteps.screen
import com.quarelix.views.UserSteps.tab
import com.quarelix.views.UserSteps.text
import com.quarelix.views.UserSteps.type
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.fragments.ArtistDescriptionFragment
import com.quarelix.views.fragments.ArtistSetsFragment
import com.quarelix.views.fragments.DjayDescriptionFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetsAndDjaysTest : AppTest() {

    /**
     * Copies of the live subscriptions records of the client set on AppSyncManager. Each record
     * holds a user and a target id, and the copies do not change as later clicks add or remove
     * records.
     */
    private fun subscriptions() = AppSyncManager.mAWSAppSyncClient!!.records("subscriptions")

    /** Types a search and lets its 500 ms debounce pass. */
    private fun search(root: View, text: String) {
        type(root, R.id.toolbar_search, text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * nextStartedActivity takes the oldest started intent off the shadow's queue. Any intent
     * started earlier that no test step took, such as the Spotify link, must be taken first or it
     * is read here instead.
     */
    private fun assertMail(activity: MainActivity, subject: String) {
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** Lets the clock run and draws the screen, as Android draws its frames (the pager scrolls to a tab while drawn). */
    private fun drawFrame(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val screen = activity.window.decorView
        // The bitmap takes the decor view's measured size, so the window must already be laid out;
        // Bitmap.createBitmap throws on a zero width or height.
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
    }

    /** Whether [text] is read under [root] in a view that lies whole on the screen. */
    private fun wholeOnScreen(root: View, text: String): Boolean = when {
        // A view that is not shown, itself or through an ancestor, ends the search of its whole
        // subtree.
        !root.isShown -> false
        root is TextView && root.text.toString() == text ->
            Rect().let { root.getGlobalVisibleRect(it) && it.height() == root.height }
        root is ViewGroup -> (0 until root.childCount).any { wholeOnScreen(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun setsTabSearchesSetsAndOpensASetWithItsPlays() {
        val records = AppHost.records(3)
        // Only the second set gets plays p2 and p3, which is why its page is later expected to
        // list exactly 2 rows.
        records.getJSONArray("sets").getJSONObject(1).put("plays", JSONArray().put("p2").put("p3"))
        // The third set gets an empty venues list, so the list must still lay out a set that has
        // no venues.
        records.getJSONArray("sets").getJSONObject(2).put("venues", JSONArray())
        AppHost.backend(records)
        val activity = AppHost.launch().get()
        tab(activity, R.id.bottom_nav_sets)
        val sets = activity.activeFragment.requireView()
        val list = sets.findViewById<RecyclerView>(R.id.fragment_sets_recyclerView)
        row(list, "Set 3")
        // All three generated sets are listed before any search.
        assertEquals(3, list.adapter!!.itemCount)

        // A lower-case query is still expected to narrow the list to the one matching set.
        search(sets, "set 2")
        AppHost.waitUntil { list.adapter!!.itemCount == 1 }
        search(sets, "nothing like it")
        AppHost.waitUntil { list.adapter!!.itemCount == 0 && sets.findViewById<View>(R.id.no_result).isShown }
        // Clearing the search must bring back all three sets and hide the no-result view again.
        click(sets, R.id.clean)
        AppHost.waitUntil { list.adapter!!.itemCount == 3 && !sets.findViewById<View>(R.id.no_result).isShown }

        row(list, "Set 2").performClick()
        // The set opens in popin_layout, the default container of screen().
        val set = screen<ArtistSetsFragment>(activity).requireView()
        assertEquals("Set 2", text(set, R.id.toolbar_sets_title))
        AppHost.waitUntil { set.findViewById<RecyclerView>(R.id.artist_sets_recyclerView).adapter!!.itemCount == 2 }
        click(set, R.id.toolbar_sets_close)
        AppHost.waitUntil { !activity.isPopinLayoutDisplayed() }
    }

    @Test
    fun djayPageShowsCountsFollowsAndOpensPlayedItLinkAndReportMail() {
        val records = AppHost.records(3)
        // The second play gets a1 as performer, which brings a1's videos to the "2 videos" awaited
        // below.
        records.getJSONArray("plays").getJSONObject(1).put("performers", JSONArray().put("a1"))
        AppHost.backend(records)
        val me = AppHost.signIn()
        val activity = AppHost.launch(signedOut = false).get()
        tab(activity, R.id.bottom_nav_djays)
        val djays = activity.activeFragment.requireView()
        val grid = djays.findViewById<RecyclerView>(R.id.djay_recyclerView)
        row(grid, "Djay 3")
        search(djays, "djay 1")
        AppHost.waitUntil { grid.adapter!!.itemCount == 1 }

        row(grid, "Djay 1").performClick()
        val page = screen<DjayDescriptionFragment>(activity).requireView()
        // The videos count is the value waited on; the name, subscriber and set counts are read
        // only after it.
        AppHost.waitUntil { text(page, R.id.djay_descritption_videos) == "2 videos" }
        assertEquals("Djay 1", text(page, R.id.djay_description_name))
        assertEquals("10 subscribers", text(page, R.id.djay_description_subscribers))
        assertEquals("1 sets", text(page, R.id.djay_description_sets))
        val pager = page.findViewById<ViewPager>(R.id.djay_description_viewPager)
        val videos = pager.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        val video = row(videos, "Venue 1")
        assertTrue(listOf("Djay 1", "Venue 1", "Track 1").all { wholeOnScreen(video, it) })
        AppHost.result<Play?> { TracksManager.getPlay("p1", it) } // answered after the next page the list asked for
        // After the extra page answer the list still holds the same 2 plays, with no play added
        // twice.
        assertEquals(2, videos.adapter!!.itemCount)
        click(page, R.id.djay_description_sets)
        // The row can be found before it is on screen, so the wait below keeps drawing until it
        // lies whole inside the pager.
        val set = row(pager.findViewById(R.id.fragment_sets_recyclerView), "Set 1")
        AppHost.waitUntil { drawFrame(activity); wholeOnScreen(set, "Set 1") }

        click(page, R.id.djay_description_follow_container)
        AppHost.waitUntil { text(page, R.id.djay_description_follow_text) == "Unfollow" }
        assertEquals(listOf("a1"), subscriptions().map { it["target"] })
        // The subscription is recorded under the id returned by signIn.
        assertEquals(me, subscriptions()[0]["user"])
        click(page, R.id.djay_description_follow_container)
        AppHost.waitUntil { text(page, R.id.djay_description_follow_text) == "Follow" }
        assertTrue(subscriptions().isEmpty())

        // The Deezer button stays hidden while the Spotify button opens a VIEW intent on the
        // artist's link.
        assertEquals(View.GONE, page.findViewById<View>(R.id.djay_description_deezer).visibility)
        click(page, R.id.djay_description_spotify)
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://open.spotify.example/a1"), link.data)
        click(page, R.id.toolbar_djay_description_report)
        assertMail(activity, "Report artist a1")
    }

    @Test
    fun artistLinkOpensTheArtistsSetsWithItsFollowStateAndReportMail() {
        val records = AppHost.records(3)
        records.getJSONArray("sets").getJSONObject(1).put("performers", JSONArray().put("a1"))
        AppHost.backend(records)
        AppHost.signIn()
        // The controller is kept so that a share link can be delivered later to the running
        // activity with newIntent.
        val controller = AppHost.launch(signedOut = false)
        val activity = controller.get()
        var subscribed = false
        // Subscribing before the link opens makes the page start at Unfollow. It also makes the
        // count 11: the 10 subscribers of the records plus this live subscription, since
        // LocalBackend adds the live subscriptions targeting the artist to the stored count.
        UserManager.subscribe("a1") { subscribed = it }
        AppHost.waitUntil { subscribed }

        // The link names type artist and id a1, so it opens a1's page over the current screen.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.quarelix.app/?type=artist&id=a1")))
        val page = screen<ArtistDescriptionFragment>(activity).requireView()
        assertEquals("Djay 1", text(page, R.id.toolbar_artist_description_title))
        // The page shows 2 sets, counting the set whose performers were set to a1 above.
        assertEquals("2", text(page, R.id.artist_description_sets_text))
        assertEquals("11", text(page, R.id.artist_description_follow_nb_text))
        AppHost.waitUntil { text(page, R.id.artist_description_follow_text) == "Unfollow" }
        val list = page.findViewById<RecyclerView>(R.id.fragment_sets_recyclerView)
        row(list, "Set 1")
        row(list, "Set 2")

        click(page, R.id.artist_description_follow_container)
        // The unfollow must both relabel the button and empty the subscriptions table.
        AppHost.waitUntil { text(page, R.id.artist_description_follow_text) == "Follow" && subscriptions().isEmpty() }
        click(page, R.id.artist_description_follow_container)
        AppHost.waitUntil { text(page, R.id.artist_description_follow_text) == "Unfollow" }
        assertEquals(listOf("a1"), subscriptions().map { it["target"] })
        // Without network the request fails: the label comes back as it was
        val backend = AppSyncManager.mAWSAppSyncClient
        // Every call now fails until the saved client is put back below, before the report and set
        // steps.
        AppSyncManager.mAWSAppSyncClient = AppHost.failingClient(File(activity.cacheDir, "offline.json").path)
        click(page, R.id.artist_description_follow_container)
        AppHost.waitUntil { page.findViewById<View>(R.id.artist_description_follow_progressBar).visibility == View.GONE }
        // Once the progress bar is gone the failed follow change leaves the label at Unfollow.
        assertTrue(wholeOnScreen(page, "Unfollow"))
        AppSyncManager.mAWSAppSyncClient = backend

        click(page, R.id.toolbar_artist_description_report)
        assertMail(activity, "Report artist a1")
        row(list, "Set 2").performClick()
        assertEquals("Set 2", text(screen<ArtistSetsFragment>(activity).requireView(), R.id.toolbar_sets_title))
    }
}

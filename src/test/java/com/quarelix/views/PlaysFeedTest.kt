/*
 * Checks the plays feed of the tracks tab against a backend seeded with generated records. The
 * tests cover row contents, loading the next page at the end of the list, and the toolbar search
 * with its debounce, no-result view and clean button. The search test advances the main looper by
 * hand through Robolectric's shadow, so the debounce runs in looper time and the test can place
 * steps just before and just after it.
 */
package com.quarelix.views

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quarelix.AppHost
import com.quarelix.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaysFeedTest : ScreenTest() {

    @Test
    fun theFeedListsThePlaysAndLoadsTheNextPageAtTheEndOfTheList() {
        val records = AppHost.records(25)
        records.getJSONArray("plays").getJSONObject(1).put("medias", JSONArray()) // not ready yet
        AppHost.backend(records)
        val activity = AppHost.launch().get()
        // The first page holds 20 of the 25 plays.
        val feed = loadedFeed(activity, 20)
        assertTrue(AppHost.texts(holderAt(feed, 0).itemView).containsAll(listOf("Djay 1", "Venue 1", "Track 1")))
        feed.scrollToPosition(1)
        AppHost.waitUntil { feed.findViewHolderForAdapterPosition(1) != null }
        // Play 2 has no medias but still gets a row, which carries its venue.
        assertTrue(AppHost.texts(holderAt(feed, 1).itemView).contains("Venue 2"))

        // Reaching the last of the 20 rows loads the next page, bringing the count to 25.
        feed.scrollToPosition(19)
        AppHost.waitUntil { feed.adapter?.itemCount == 25 }
        feed.scrollToPosition(24)
        AppHost.waitUntil { feed.findViewHolderForAdapterPosition(24) != null }
        assertTrue(AppHost.texts(holderAt(feed, 24).itemView).contains("Track 25"))
    }

    @Test
    fun searchShowsMatchesAfterTheDebounceOrTheNoResultViewAndCleanBringsTheFeedBack() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        val feed = loadedFeed(activity, 3)
        val root = activity.tracksFragment.requireView()
        val search = root.findViewById<EditText>(R.id.toolbar_search)
        val noResult = root.findViewById<View>(R.id.no_result)
        val looper = shadowOf(Looper.getMainLooper())

        search.setText("venue 2")
        // 450 ms of looper time is short of the debounce. Even after a real-time wait that would
        // let an early answer arrive, the feed must still hold all three rows.
        looper.idleFor(Duration.ofMillis(450))
        Thread.sleep(200) // a query sent too early would have its answer by now
        looper.idle()
        assertEquals(3, feed.adapter?.itemCount)
        // 50 ms more, 500 in all, lets the search run. The lower-case query then matches the
        // single play with Venue 2.
        looper.idleFor(Duration.ofMillis(50))
        AppHost.waitUntil { feed.adapter?.itemCount == 1 && feed.visibility == View.VISIBLE }
        assertTrue(AppHost.texts(holderAt(feed, 0).itemView).contains("Venue 2"))
        assertEquals(View.GONE, noResult.visibility)

        // A query that matches nothing must show no_result and empty the list.
        search.setText("nothing like it")
        looper.idleFor(Duration.ofMillis(500))
        AppHost.waitUntil { noResult.visibility == View.VISIBLE && feed.adapter?.itemCount == 0 }

        // Clean clears the text and restores the three plays. It also hides itself and no_result.
        root.findViewById<View>(R.id.clean).performClick()
        AppHost.waitUntil { feed.adapter?.itemCount == 3 && noResult.visibility == View.GONE }
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.clean).visibility)
    }
}

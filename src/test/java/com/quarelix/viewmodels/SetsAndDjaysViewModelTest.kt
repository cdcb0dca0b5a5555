/*
 * Runs the sets, djays and artist view models and ArtistsManager against a backend seeded with 25
 * generated records, which AppHost launches. The tests check that a first page holds 20 items and
 * that asking for more appends the remaining five. Each test keeps a LiveData observed so its
 * value can be read, then polls with waitUntil until the expected list appears. Paging is driven
 * by calling the model or manager with its more flag set to true.
 */
package com.quarelix.viewmodels

import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.managers.ArtistsManager
import com.quarelix.models.Play
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 9, 10 and 11: the sets feed and the djays grid (paging), an artist's sets, a djay's plays. */
@RunWith(RobolectricTestRunner::class)
class SetsAndDjaysViewModelTest : AppTest() {

    @Test
    fun setsFeedLoadsItsNextPageWhenAskedForMore() {
        AppHost.backend(AppHost.records(25))
        AppHost.launch()
        val model = SetsViewModel(RuntimeEnvironment.getApplication())
            .apply { playsSet.observeForever { } }
        fun names() = model.playsSet.value.orEmpty().map { it.name }
        AppHost.waitUntil { names() == (1..20).map { "Set $it" } }

        // Passing true asks for the next page. With 25 records and a first page of 20, five are
        // left, so the list should become Set 1 to Set 25.
        model.getSets(true)
        // Waiting for loadMore to be false as well as for more than 20 names makes the assertion
        // run after this load has settled.
        AppHost.waitUntil { model.loadMore.value == false && names().size > 20 }
        assertEquals((1..25).map { "Set $it" }, names())
    }

    @Test
    fun djaysGridLoadsItsNextPageWhenAskedForMore() {
        AppHost.backend(AppHost.records(25))
        AppHost.launch()
        val model = DjayViewModel().apply { djays.observeForever { } }
        fun names() = model.djays.value.orEmpty().map { it.name }
        AppHost.waitUntil { names() == (1..20).map { "Djay $it" } }

        model.getDjays(true)
        AppHost.waitUntil { model.loadMore.value == false && names().size > 20 }
        assertEquals((1..25).map { "Djay $it" }, names())
    }

    @Test
    fun anArtistsSetsAndADjaysPlaysPageByPage() {
        val records = AppHost.records(25)
        // Adds a1 to the performers of s2. Together with s1, that gives the artist the two sets
        // asserted below.
        records.getJSONArray("sets").getJSONObject(1).getJSONArray("performers").put("a1")
        val plays = records.getJSONArray("plays")
        // Every play except the first, p2 to p25, also gets a1. That gives a1 the 25 plays p1 to
        // p25 over two pages, while a2 keeps only p2.
        for (i in 1 until plays.length()) plays.getJSONObject(i).getJSONArray("performers").put("a1")
        AppHost.backend(records)
        AppHost.launch()

        val artist = ArtistDescriptionViewModel().apply { artistSets.observeForever { } }
        artist.getArtistSets("a1")
        AppHost.waitUntil { artist.loading.value == false && artist.artistSets.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("s1", "s2"), artist.artistSets.value!!.map { it.id })

        // Calls the manager directly, and AppHost.result turns its callback into a return value.
        // When more is false, the first page is asked for.
        fun djayPlays(more: Boolean, id: String) =
            AppHost.result<List<Play>?> { ArtistsManager.getArtistPlays(more, id, it) }?.map { it.id }
        assertEquals((1..20).map { "p$it" }, djayPlays(false, "a1"))
        // Another djay's page starts at his own first plays
        assertEquals(listOf("p2"), djayPlays(false, "a2"))
        // Asking for a1's first page again after a2's restarts at p1. The following request with
        // more set then continues with the five plays that are left.
        assertEquals((1..20).map { "p$it" }, djayPlays(false, "a1"))
        assertEquals((21..25).map { "p$it" }, djayPlays(true, "a1"))
    }
}

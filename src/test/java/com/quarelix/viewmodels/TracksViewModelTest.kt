package com.quarelix.viewmodels

import android.os.Looper
import com.quarelix.AppHost
import com.quarelix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 2 and 3: the plays feed, page by page, and the debounced search over it. */
@RunWith(RobolectricTestRunner::class)
class TracksViewModelTest : AppTest() {

    private fun feed(): TracksViewModel {
        AppHost.backend(AppHost.records(25))
        AppHost.launch()
        return TracksViewModel().apply { tracksSet.observeForever { }; noResults.observeForever { } }
    }

    private fun ids(model: TracksViewModel) = model.tracksSet.value.orEmpty().map { it.id }

    private fun plays(range: IntRange) = range.map { "p$it" }

    @Test
    fun showsPageOneThenPageTwoWhenAskedForMore() {
        val model = feed()
        AppHost.waitUntil { ids(model) == plays(1..20) }

        model.getTracks(true)
        AppHost.waitUntil { model.loading.value == false && ids(model).size > 20 }
        assertEquals(plays(1..25), ids(model))
    }

    @Test
    fun searchShowsItsMatchesAfterTheDebounceAndAnEmptySearchBringsTheFeedBack() {
        val model = feed()
        AppHost.waitUntil { ids(model) == plays(1..20) }
        val looper = shadowOf(Looper.getMainLooper())

        // Typing on: only the last text is searched, 500 ms after it was typed
        model.search("venue 1")
        model.search("VENUE 7")
        looper.idleFor(Duration.ofMillis(450))
        Thread.sleep(300)
        looper.idle()
        assertEquals(plays(1..20), ids(model)) // nothing searched yet
        looper.idleFor(Duration.ofMillis(50))
        AppHost.waitUntil { ids(model) == listOf("p7") }
        assertEquals(false, model.noResults.value)

        model.search("no such venue")
        looper.idleFor(Duration.ofMillis(500))
        AppHost.waitUntil { model.noResults.value == true }
        assertEquals(emptyList<String>(), ids(model))

        model.search("")
        AppHost.waitUntil { ids(model) == plays(1..20) }
        assertEquals(false, model.noResults.value)
    }
}

package com.quarelix.managers

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.amazonaws.amplify.generated.graphql.GetDjaysQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.models.Play
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.concurrent.CountDownLatch

/** The error paths the feeds rest on (jobs 2, 9, 10): retries, an errored page, stale feeds. */
@RunWith(RobolectricTestRunner::class)
class FeedErrorsTest : AppTest() {

    /** Queues a call whose callback holds the client's callback thread: calls queued after it wait for [release]. */
    private class Hold(client: AWSAppSyncClient) {
        /**
         * Counted down once the held callback is running on the client's callback thread.
         */
        val held = CountDownLatch(1)
        /**
         * Counted down by the test to let the held callback return.
         */
        val release = CountDownLatch(1)

        init {
            // Both outcomes hold, so the thread is blocked whether the query succeeds or fails.
            client.query(GetDjaysQuery(1, null)).enqueue(object : GraphQLCall.Callback<GetDjaysQuery.Data>() {
                override fun onResponse(response: Response<GetDjaysQuery.Data>) = hold()
                override fun onFailure(e: ApolloException) = hold()
            })
        }

        private fun hold() {
            held.countDown()
            release.await()
        }
    }

    /**
     * A null feed counts as empty.
     */
    private fun ids(plays: List<Play>?) = plays.orEmpty().map { it.id }

    @Test
    fun aFailingFeedIsRetriedTwiceThenTheMessageIsShown() {
        AppHost.backend(AppHost.records(25))
        val activity = AppHost.launch().get()
        // The 25 records give a first page of 20.
        AppHost.waitUntil { TracksManager.tracks.value.orEmpty().size == 20 }
        val good = AppSyncManager.mAWSAppSyncClient!!
        // This file is never created, so every call on the failing client fails. The path then
        // shows up in the error text that the test looks for on screen.
        val missing = File(activity.cacheDir, "no-such-backend.json").path
        val failing = AppHost.failingClient(missing)

        // Two failures, then the backend answers: the retries hide them
        val first = Hold(good)
        AppSyncManager.mAWSAppSyncClient = failing
        var recovered: Boolean? = null
        TracksManager.getPlays(false) { recovered = it }
        // Queued after the feed's call, this hold runs only after the failures queued before it.
        // Swapping back while it is held sends the next retry to the good client.
        val second = Hold(good)
        first.release.countDown()
        second.held.await()
        AppSyncManager.mAWSAppSyncClient = good
        second.release.countDown()
        AppHost.waitUntil { recovered != null }
        assertEquals(true, recovered)
        // The recovered call brings back page one, p1 to p20.
        AppHost.waitUntil { ids(TracksManager.tracks.value) == (1..20).map { "p$it" } }
        // Failures hidden by a successful retry are never shown to the user.
        assertFalse(AppHost.texts(activity.window.decorView).any { it.contains(missing) })

        // A third failure: the callback says so and the user reads why in the red snackbar
        AppSyncManager.mAWSAppSyncClient = failing
        // With no retry able to succeed, the callback gets false.
        assertEquals(false, AppHost.result<Boolean> { TracksManager.getPlays(false, it) })
        AppHost.waitUntil { AppHost.texts(activity.window.decorView).any { it.contains(missing) } }
    }

    @Test
    fun anErroredPageWhilePagingRestartsTheFeed() {
        AppHost.backend(AppHost.records(25))
        val activity = AppHost.launch().get()
        AppHost.waitUntil { TracksManager.tracks.value.orEmpty().size == 20 }
        // Records every value the feed posts from here on.
        val seen = mutableListOf<List<String?>>()
        TracksManager.tracks.observeForever { seen.add(ids(it)) }

        // A client on a new backend (the server's data replaced): the nextToken of the old one is refused
        AppHost.backend(AppHost.records(25))
        var rebuilt = false
        // Rebuilds the client against the new backend, while the feed still holds the old
        // backend's nextToken.
        AppSyncManager.initMobileClient(activity) { rebuilt = true }
        AppHost.waitUntil { rebuilt }
        // Only values posted by the paging call below are checked.
        seen.clear()
        // The refused page still reports success, because the feed starts again from page one.
        assertTrue(AppHost.result { TracksManager.getPlays(true, it) })
        AppHost.waitUntil { seen.lastOrNull()?.size == 20 }
        // Emptied, then page one again (LiveData may hand on only the later of the two values posted)
        assertEquals((1..20).map { "p$it" }, seen.last())

        // Paging the restarted feed now reaches all 25.
        assertTrue(AppHost.result { TracksManager.getPlays(true, it) })
        AppHost.waitUntil { seen.last().size == 25 }
    }

    @Test
    fun staleFeedsAreReloadedWhenTheAppComesBackToTheForeground() {
        AppHost.backend(AppHost.records(25))
        val controller = AppHost.launch()
        // Process-wide: a fresh process has this one activity started and resumed (earlier tests leave theirs)
        val owner = ProcessLifecycleOwner.get()
        // The counters are set to one so that pausing and stopping this activity drops them to
        // zero and the process is reported as backgrounded.
        for (counter in listOf("mStartedCounter", "mResumedCounter")) {
            owner.javaClass.getDeclaredField(counter).apply { isAccessible = true }.setInt(owner, 1)
        }
        fun sizes() = listOf(TracksManager.tracks.value, SetsManager.sets.value, ArtistsManager.artists.value)
            .map { it.orEmpty().size }
        AppHost.waitUntil { sizes() == listOf(20, 20, 20) }
        // Loading each feed's second page makes a reload visible as 25 going back to 20.
        assertTrue(AppHost.result { TracksManager.getPlays(true, it) })
        assertTrue(AppHost.result { SetsManager.getSets(true, it) })
        assertTrue(AppHost.result { ArtistsManager.getArtists(true, it) })
        AppHost.waitUntil { sizes() == listOf(25, 25, 25) }

        fun backgroundThenForeground() {
            controller.pause().stop()
            // ProcessLifecycleOwner reports the stop only after a delay. Idling a second lets that
            // happen before the restart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.restart().resume()
        }
        // Fresh feeds are kept as they are
        backgroundThenForeground()
        // Gives any reload time to start, so the check below would catch one.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(25, 25, 25), sizes())

        // Fetched more than 20 minutes ago: each feed starts again from its first page
        val longAgo = Date(System.currentTimeMillis() - 21 * 60 * 1000)
        for (manager in listOf(TracksManager, SetsManager, ArtistsManager)) {
            // lastFetch is static, hence the null receiver.
            manager.javaClass.getDeclaredField("lastFetch").apply { isAccessible = true }.set(null, longAgo)
        }
        backgroundThenForeground()
        AppHost.waitUntil { sizes() == listOf(20, 20, 20) }
    }
}

package com.quarelix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.amazonaws.amplify.generated.graphql.GetPlayQuery
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.managers.AppSyncManager
import com.amazonaws.mobile.client.Callback
import com.facebook.internal.FacebookInitProvider
import com.quarelix.views.activities.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/** Test classes that launch the app close it after each test. */
abstract class AppTest {
    @After
    fun closeApp() = AppHost.close()
}

/** Starts the app as a user would, on records the test writes for the backend stand-in. */
object AppHost {

    /** Writes the records the backend stand-in answers from: [count] plays, sets and djays. */
    fun records(count: Int = 3, unidentified: Boolean = false): JSONObject {
        val artists = JSONArray()
        val plays = JSONArray()
        val sets = JSONArray()
        for (i in 1..count) {
            // Ids follow the index. For example, count = 2 gives artists a1 and a2, plays p1 and
            // p2, and sets s1 and s2, and each play is linked to the set and performer of the same
            // index.
            artists.put(JSONObject().put("id", "a$i").put("name", "Djay $i").put("subscribersCount", 10)
                .put("playedItSpotifyUrl", "https://open.spotify.example/a$i"))
            // The day digit is i % 10, so with counts above nine the days repeat.
            plays.put(JSONObject().put("id", "p$i").put("date", "2019-06-2${i % 10}T23:40:00.000Z")
                .put("set", "s$i").put("performers", JSONArray().put("a$i"))
                .put("venues", JSONArray().put(JSONObject().put("id", "v$i").put("name", "Venue $i")))
                .put("track", if (unidentified && i == 1) JSONObject.NULL
                    else JSONObject().put("id", "t$i").put("name", "Track $i").put("artists", JSONArray().put("a$i")))
                .put("medias", JSONArray().put(JSONObject().put("id", "m$i").put("uri", "file:///sdcard/p$i.mp4")
                    .put("status", "ready"))))
            sets.put(JSONObject().put("id", "s$i").put("name", "Set $i").put("date", "2019-06-2${i % 10}T22:00:00.000Z")
                .put("performers", JSONArray().put("a$i"))
                .put("venues", JSONArray().put(JSONObject().put("id", "v$i").put("name", "Venue $i")))
                .put("plays", JSONArray().put("p$i")))
        }
        return JSONObject().put("artists", artists).put("plays", plays).put("sets", sets)
    }

    /** Points the backend stand-in at these records (read when the app builds its AppSync client). */
    fun backend(records: JSONObject) {
        val file = File.createTempFile("quarelix-backend", ".json")
        file.writeText(records.toString())
        // Each call writes a new file, and the property names only the latest one.
        System.setProperty("quarelix.backend.data", file.path)
    }

    /** Launches MainActivity, doing the host's part first: Android starts the manifest's providers. */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    fun launch(uri: Uri? = null, signedOut: Boolean = true): ActivityController<MainActivity> {
        // Signing out first clears any session left by an earlier test.
        if (signedOut) AWSMobileClient.getInstance().signOut()
        // The providers are set up before the activity is built, because building it does not
        // start them.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(uri)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Launch counts as done once at least four fragments are attached. waitUntil throws after
        // its timeout otherwise.
        waitUntil { controller.get().supportFragmentManager.fragments.size >= 4 }
        launched.add(controller)
        return controller
    }

    /**
     * Closes what the test launched and lets the backend answer every call already sent, so that what
     * they post to the main thread runs now rather than being dropped when the next test starts.
     */
    fun close() {
        // Controllers that are already destroyed are skipped. Lifecycle errors are swallowed so
        // close always reaches the wait below.
        launched.filterNot { it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        // The backend answers in order: once this query is answered, the calls sent before it were too
        val client = AppSyncManager.mAWSAppSyncClient ?: return
        val answered = AtomicBoolean(false)
        // Either a response or a failure ends the wait, since only the order of answers matters.
        client.query(GetPlayQuery("-")).enqueue(object : GraphQLCall.Callback<GetPlayQuery.Data>() {
            override fun onResponse(response: Response<GetPlayQuery.Data>) = answered.set(true)
            override fun onFailure(e: ApolloException) = answered.set(true)
        })
        waitUntil { answered.get() }
    }

    /** A client of the app's kind whose data file can't be read: each call fails with onFailure. */
    fun failingClient(path: String): AWSAppSyncClient {
        val app = RuntimeEnvironment.getApplication()
        // setProperty returns the previous value, which is restored in finally so clients built
        // later read the usual records.
        val records = System.setProperty(AWSAppSyncClient.DATA_PROPERTY, path)
        try {
            return AWSAppSyncClient.builder().context(app).awsConfiguration(AWSConfiguration(app))
                .credentialsProvider(AWSMobileClient.getInstance()).build()
        } finally {
            if (records != null) System.setProperty(AWSAppSyncClient.DATA_PROPERTY, records)
            else System.clearProperty(AWSAppSyncClient.DATA_PROPERTY)
        }
    }

    /** Registers a new user with the sign-in stand-in and signs it in (then launch with signedOut = false). */
    fun signIn(): String {
        // A random address gives each call a new user, so repeated sign-ups don't collide.
        val email = "user-${UUID.randomUUID()}@example.com"
        AWSMobileClient.getInstance().signUp(email, "secret-1", HashMap(), null, ignored())
        AWSMobileClient.getInstance().signIn(email, "secret-1", null, ignored())
        return AWSMobileClient.getInstance().identityId
    }

    /**
     * This callback drops both the result and the error.
     */
    private fun <T> ignored() = object : Callback<T> {
        override fun onResult(result: T) {}
        override fun onError(e: Exception) {}
    }

    /** Lets the main looper and the stand-ins' threads run until [condition] holds. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // The main looper is idled before each check so posted work runs. The check is polled
        // every 10 ms, and AssertionError is thrown once timeoutMs has passed.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Runs [call] with a callback and waits until the app calls it back: the value it was given. */
    @Suppress("UNCHECKED_CAST")
    fun <T> result(call: ((T) -> Unit) -> Unit): T {
        // A private sentinel marks "not yet called", so a callback given null still ends the wait.
        val none = Any()
        val box = AtomicReference<Any?>(none)
        call { box.set(it) }
        waitUntil { box.get() !== none }
        return box.get() as T
    }

    /** Every visible text under [view], to find what a user would read (a laid-out view of no size shows none). */
    fun texts(view: View): List<String> = when {
        // A laid-out view of zero width or height counts as hidden. A view not yet laid out is
        // still read.
        view.visibility != View.VISIBLE || view.isLaidOut && (view.width == 0 || view.height == 0) -> emptyList()
        // Any TextView, including buttons and edit fields, gives its text. Children of hidden
        // groups are never read.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

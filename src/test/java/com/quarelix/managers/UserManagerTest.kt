/*
 * Exercises UserManager, and the managers it works with, against a launched app on generated
 * records. The tests cover signing up, in and out with ProfileViewModel's state following, liking
 * and unliking plays, following and unfollowing djays, and recording a track id and an upload for
 * the signed-in user. Each test signs up with a fresh random email, so accounts from earlier tests
 * never collide. AppHost.result turns each callback-based call into a value the test can assert
 * on.
 */
package com.quarelix.managers

import android.os.Looper
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.config.AWSConfiguration
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.SignUpEvent
import com.facebook.FacebookSdk
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.R
import com.quarelix.enums.ProfileState
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.viewmodels.FavoriteTracksViewModel
import com.quarelix.viewmodels.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

/** Jobs 13, 5, 14, 10/11 and 8/15 at the data level: the account and what a signed-in user records. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    private val password = "Secret-42"

    /**
     * Fails the test at once if sign-up reports false. It returns the email so a test can sign in
     * again with it later.
     */
    private fun signedUpUser(): String {
        val email = "user-${UUID.randomUUID()}@example.com"
        assertTrue(AppHost.result { UserManager.signUp(email, password, it) })
        return email
    }

    @Test
    fun signUpSignsInAWrongPasswordFailsWithTheMessageAndLogoutReturnsToGuest() {
        AppHost.backend(AppHost.records(1))
        val activity = AppHost.launch().get()
        // The empty observer keeps the LiveData active, so profileState is kept current although
        // no view watches it.
        val profile = ProfileViewModel(app).apply { profileState.observeForever { } }
        AppHost.waitUntil { profile.profileState.value == ProfileState.NOT_LOGGED }
        // Taken as a baseline because SignUpEvents from earlier tests may already be recorded; the
        // check below expects exactly one more.
        val signUps = Answers.getInstance().events.filterIsInstance<SignUpEvent>().size

        val email = signedUpUser()
        AppHost.waitUntil { profile.profileState.value == ProfileState.LOGGED }
        assertEquals(UserState.SIGNED_IN, UserManager.userState.value)
        // After sign-up the user id published by UserManager must be the identity id of the
        // signed-in client.
        assertEquals(AWSMobileClient.getInstance().identityId, UserManager.userId.value)
        assertEquals(signUps + 1, Answers.getInstance().events.filterIsInstance<SignUpEvent>().size)

        UserManager.logout()
        AppHost.waitUntil { profile.profileState.value == ProfileState.NOT_LOGGED }
        assertEquals(UserState.GUEST, UserManager.userState.value)

        // The email is taken: signing up again fails and stays a guest
        assertFalse(AppHost.result { UserManager.signUp(email, password, it) })
        // Only the wrong password fails here: the same email with the right password succeeds at
        // the end of the test. The failure must also put the login error message on screen and
        // leave the user a guest.
        assertFalse(AppHost.result { UserManager.signIn(email, "wrong-password", it) })
        AppHost.waitUntil {
            AppHost.texts(activity.window.decorView).contains(activity.getString(R.string.login_failederror_message))
        }
        assertEquals(UserState.GUEST, UserManager.userState.value)
        assertEquals(ProfileState.NOT_LOGGED, profile.profileState.value)

        assertTrue(AppHost.result { UserManager.signIn(email, password, it) })
        AppHost.waitUntil { profile.profileState.value == ProfileState.LOGGED }
    }

    @Test
    fun likeThenUnlikeChangesTheLikedPlaysAndTheFeed() {
        AppHost.backend(AppHost.records(3))
        AppHost.launch()
        signedUpUser()
        fun likes() = AppHost.result<List<Play>?> { UserManager.getMyLikes(it) }!!.map { it.id }
        // Reloads the first page (false) and idles the main looper so the posted tracks value is
        // read. It then maps each play id to its liked flag.
        fun feedLikes(): Map<String?, Boolean?> {
            assertTrue(AppHost.result { TracksManager.getPlays(false, it) })
            shadowOf(Looper.getMainLooper()).idle()
            return TracksManager.tracks.value!!.associate { it.id to it.liked }
        }
        // Each call builds a new view model, so it reads the likes as they are now rather than a
        // cached list.
        fun favorites() = FavoriteTracksViewModel(app).apply { tracksSet.observeForever { } }

        assertTrue(AppHost.result { UserManager.likePlay("p2", it) })
        assertEquals(listOf("p2"), likes())
        // Three records give plays p1 to p3, and only the liked p2 is flagged.
        assertEquals(mapOf("p1" to false, "p2" to true, "p3" to false), feedLikes())
        val liked = favorites()
        // Waits for loading to end and the set to be filled, since the view model fetches after it
        // is observed.
        AppHost.waitUntil { liked.loading.value == false && liked.tracksSet.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("p2"), liked.tracksSet.value!!.map { it.id })
        assertEquals(false, liked.noFavorite.value)

        assertTrue(AppHost.result { UserManager.unlikePlay("p2", it) })
        assertEquals(emptyList<String>(), likes())
        assertEquals(false, feedLikes()["p2"])
        val none = favorites()
        // After the unlike, a fresh view model must end loading with noFavorite set instead of an
        // empty list.
        AppHost.waitUntil { none.loading.value == false && none.noFavorite.value == true }
    }

    @Test
    fun followThenUnfollowChangesSubscribedAndTheSubscribersCount() {
        AppHost.backend(AppHost.records(3))
        AppHost.launch()
        signedUpUser()
        // Returns subscribed and subscribersCount as a pair. The records give each djay 10
        // subscribers, so following yields 11 and unfollowing 10 again.
        fun artist() = AppHost.result<Artist?> { ArtistsManager.getArtist("a1", it) }!!
            .let { it.subscribed to it.subscribersCount }

        assertEquals(false to 10, artist())
        assertTrue(AppHost.result { UserManager.subscribe("a1", it) })
        assertEquals(true to 11, artist())
        assertTrue(AppHost.result { UserManager.unsubscribe("a1", it) })
        assertEquals(false to 10, artist())
    }

    @Test
    fun aTrackIdAndAnUploadAreRecordedForTheUser() {
        // With unidentified set, play p1 has no track, which is the play the test names a track
        // for.
        AppHost.backend(AppHost.records(3, unidentified = true))
        AppHost.launch()
        signedUpUser()
        val user = AWSMobileClient.getInstance().identityId
        val backend = AppSyncManager.mAWSAppSyncClient!!

        assertTrue(AppHost.result { TracksManager.addUserTrackId("p1", "Mara Quell - Night Crane", it) })
        // single() also fails the test unless exactly one trackId record exists.
        val trackId = backend.records("trackIds").single()
        assertEquals(listOf("p1", "Mara Quell - Night Crane", user),
            listOf(trackId["play"], trackId["track"], trackId["user"]))

        // A 4096-byte file, compared byte for byte below with the copy that was sent.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Built in UTC, so the expected date string does not depend on the machine's time zone.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2019, Calendar.JUNE, 21, 23, 30, 0) }.time
        // addUserUpload takes no callback, so the test waits for the upload record to appear.
        UserManager.addUserUpload(video.path, "Foundry Hall", "Nadia Sol, Kairo", date)
        AppHost.waitUntil { backend.records("uploads").isNotEmpty() }
        val upload = backend.records("uploads").single()
        assertEquals(listOf(user, "2019-06-21T23:30:00Z", "Foundry Hall", "Nadia Sol, Kairo"),
            listOf(upload["user"], upload["date"], upload["venueName"], upload["performerNames"]))

        // The media URL names the file sent to the bucket, in the user's folder
        val s3 = AWSConfiguration(app).optJsonObject("S3TransferUtility")
        val bucket = s3.getString("Bucket")
        // The expected URL prefix is derived from the bucket and region of the app's
        // S3TransferUtility configuration.
        val bucketUrl = "https://s3-${s3.getString("Region")}.amazonaws.com/$bucket/"
        val url = upload["mediaURL"] as String
        // The URL is the assertion message, so a failure shows what was actually stored.
        assertTrue(url, url.startsWith("$bucketUrl$user/") && url.endsWith(".mp4"))
        // (the app hands the transfer FacebookSdk's context: in this JVM, the first test's application)
        val sent = File(FacebookSdk.getApplicationContext().filesDir, "s3/$bucket/${url.removePrefix(bucketUrl)}")
        // The upload is done only when progress reaches 100 and the file exists where the transfer
        // writes it.
        AppHost.waitUntil { UploadManager.progress.value == 100 && sent.exists() }
        assertTrue(video.readBytes().contentEquals(sent.readBytes()))
    }
}

/*
 * Exercises the actions on a play row in the feed and in other play lists of MainActivity: like,
 * share, more info and track ID. The backend is seeded with generated records, and its AppSync
 * client keeps the written records per table. Tests launch through AppHost, signing in first when
 * a like must be stored. They wait for the feed with loadedFeed from ScreenTest, then tap views
 * and read back drawables, dialogs, started intents and backend records. The shared steps are
 * likeThenUnlike, which toggles one heart twice, and tapHeartThenScrollAway, which covers a like
 * whose reply arrives after its row left the screen.
 */
package com.quarelix.views

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amazonaws.mobile.client.UserState
import com.quarelix.AppHost
import com.quarelix.R
import com.quarelix.managers.AppSyncManager
import com.quarelix.managers.TracksManager
import com.quarelix.managers.UserManager
import com.quarelix.models.Play
import com.quarelix.views.UserSteps.click
import com.quarelix.views.UserSteps.screen
import com.quarelix.views.UserSteps.tab
import com.quarelix.views.fragments.AccountFragment
import com.quarelix.views.fragments.ArtistSetsFragment
import com.quarelix.views.fragments.DjayDescriptionFragment
import com.quarelix.views.fragments.FavoriteTracksFragment
import com.quarelix.views.fragments.ProfileFragment
import com.quarelix.views.fragments.TrackFragment
import com.quarelix.views.fragments.TrackIDFragment
import com.quarelix.views.fragments.TrackMoreInfoFragment
import im.ene.toro.widget.Container
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayActionsTest : ScreenTest() {

    @Test
    fun aGuestsLikeAsksToSignInAndOkOpensTheProfileTab() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        // Row 0 is p1. Its heart is found before the guest state is known but clicked only after
        // that state is reached.
        val like = holderAt(loadedFeed(activity, 3), 0).itemView.findViewById<ImageView>(R.id.track_like)
        AppHost.waitUntil { UserManager.userState.value == UserState.GUEST }

        like.performClick()
        // The like by a guest raises the sign-in alert instead of writing anything.
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.texts(dialog.window!!.decorView).contains(activity.getString(R.string.loginalert_title)))
        // The alert's positive button switches to the profile tab. The heart stays off and the
        // likes table stays empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { activity.activeFragment is ProfileFragment && activity.activeFragment.isVisible }
        assertEquals(R.drawable.ic_like_off, drawableId(like))
        assertEquals(emptyList<Any>(), AppSyncManager.mAWSAppSyncClient!!.records("likes"))
    }

    /**
     * Used by the feed and by a shared play's screen. Two taps must turn the heart on and then
     * off, and must first add and then remove exactly one like record whose target is playId.
     */
    private fun likeThenUnlike(like: ImageView, playId: String) {
        // The clicks must come after the SIGNED_IN state is reached, or they would take the guest
        // path shown above.
        AppHost.waitUntil { UserManager.userState.value == UserState.SIGNED_IN }
        val backend = AppSyncManager.mAWSAppSyncClient!!
        like.performClick()
        AppHost.waitUntil { drawableId(like) == R.drawable.ic_like_on }
        assertEquals(listOf(playId), backend.records("likes").map { it["target"] })
        like.performClick()
        AppHost.waitUntil { drawableId(like) == R.drawable.ic_like_off }
        assertEquals(emptyList<Any>(), backend.records("likes"))
    }

    @Test
    fun aSignedInLikeTurnsTheHeartOnAndTheNextTurnsItOff() {
        AppHost.backend(AppHost.records(3))
        AppHost.signIn()
        val activity = AppHost.launch(signedOut = false).get()
        likeThenUnlike(holderAt(loadedFeed(activity, 3), 0).itemView.findViewById(R.id.track_like), "p1")
    }

    @Test
    fun aLikeIsStillOnWhenTheAppIsClosedWithBackAndOpenedAgain() {
        AppHost.backend(AppHost.records(3))
        AppHost.signIn()
        val controller = AppHost.launch(signedOut = false)
        val like = holderAt(loadedFeed(controller.get(), 3), 0).itemView.findViewById<ImageView>(R.id.track_like)
        AppHost.waitUntil { UserManager.userState.value == UserState.SIGNED_IN }
        like.performClick()
        AppHost.waitUntil { drawableId(like) == R.drawable.ic_like_on }

        // Back from the tabs closes the activity. After it is destroyed, a new launch must still
        // show p1's heart on, so the like comes back from the backend rather than from the old
        // views.
        controller.get().onBackPressed()
        controller.pause().stop().destroy()
        val reopened = AppHost.launch(signedOut = false).get()
        val heart = holderAt(loadedFeed(reopened, 3), 0).itemView.findViewById<ImageView>(R.id.track_like)
        assertEquals(R.drawable.ic_like_on, drawableId(heart))
    }

    @Test
    fun turningThePhoneOrRecreatingShowsOneSetOfTabsWithTheFeedAndKeepsALike() {
        AppHost.backend(AppHost.records(3))
        AppHost.signIn()
        val controller = AppHost.launch(signedOut = false)
        fun heart(): ImageView {
            AppHost.waitUntil { controller.get().tracksFragment.view != null }
            return holderAt(loadedFeed(controller.get(), 3), 0).itemView.findViewById(R.id.track_like)
        }
        AppHost.waitUntil { UserManager.userState.value == UserState.SIGNED_IN }
        heart().performClick()
        AppHost.waitUntil { drawableId(heart()) == R.drawable.ic_like_on }
        // Switching to the sets tab first lets the checks below show that recreation returns to
        // the tracks tab.
        controller.get().bottomNavigationView.selectedItemId = R.id.bottom_nav_sets

        // Adding the land qualifier gives the configuration change below a new orientation to
        // apply.
        RuntimeEnvironment.setQualifiers("+land")
        // Each pass recreates the activity one way, and the same controller then hands out the new
        // activity.
        for (recreate in listOf({ controller.configurationChange() }, { controller.recreate() })) {
            recreate().visible() // as Android shows the new window
            AppHost.waitUntil { drawableId(heart()) == R.drawable.ic_like_on }
            val activity = controller.get()
            // Tab fragments sit in main_container. After each recreation there must be exactly
            // four of them, not a second set added on top, and only the tracks fragment may be
            // visible.
            val tabs = activity.supportFragmentManager.fragments.filter { it.id == R.id.main_container }
            assertEquals(4, tabs.size)
            assertEquals(listOf(activity.tracksFragment), tabs.filter { it.isVisible })
            assertEquals(R.id.bottom_nav_tracks, activity.bottomNavigationView.selectedItemId)
        }
    }

    /** Taps the first row's heart as the list scrolls that row off the screen: the backend's reply comes after. */
    private fun tapHeartThenScrollAway(list: RecyclerView, likesAfter: Int) {
        // Row 0 must be laid out before its heart can be taken.
        AppHost.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val heart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.track_like)
        list.scrollToPosition(list.adapter!!.itemCount - 1) // laid out on the next frame, before any reply
        heart.performClick()
        AppHost.result<Play?> { TracksManager.getPlay("p1", it) } // answered after the like, so its reply is posted
        // Running the main looper delivers the layout after the scroll and the like's reply. By
        // then, row 0 must have no view holder.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(list.findViewHolderForAdapterPosition(0))
        // likesAfter is the number of like records the backend must hold after this tap, since
        // each tap toggles one like.
        assertEquals(likesAfter, AppSyncManager.mAWSAppSyncClient!!.records("likes").size)
        // Scrolling back lets the next call find row 0 again.
        list.scrollToPosition(0)
    }

    @Test
    fun likesAnsweredOnceTheirRowLeftTheScreenInASetADjaysVideosOrTheLikedPlays() {
        // All four plays get performer a1 and all belong to set s1. So the set screen, the djay's
        // video list and, later, the liked list each hold the same four rows.
        val records = AppHost.records(4)
        val plays = JSONArray()
        for (i in 0 until 4) {
            records.getJSONArray("plays").getJSONObject(i).put("performers", JSONArray().put("a1"))
            plays.put("p${i + 1}")
        }
        records.getJSONArray("sets").getJSONObject(0).put("plays", plays)
        AppHost.backend(records)
        AppHost.signIn()
        val activity = AppHost.launch(signedOut = false).get()
        AppHost.waitUntil { UserManager.userState.value == UserState.SIGNED_IN }

        activity.onArtistSetsClick("s1", "Set 1")
        val set = screen<ArtistSetsFragment>(activity).requireView().findViewById<RecyclerView>(R.id.artist_sets_recyclerView)
        AppHost.waitUntil { set.adapter?.itemCount == 4 }
        // The first tap likes p1, leaving one record. The second tap unlikes it, leaving none.
        tapHeartThenScrollAway(set, 1)
        tapHeartThenScrollAway(set, 0)
        activity.onBackPressed()

        // Tapping the artist name in the feed's first row opens a1's djay screen, whose pager
        // holds the videos list.
        holderAt(loadedFeed(activity, 4), 0).itemView.findViewById<View>(R.id.track_artist_name).performClick()
        val pager = screen<DjayDescriptionFragment>(activity).requireView().findViewById<ViewPager>(R.id.djay_description_viewPager)
        AppHost.waitUntil { pager.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)?.adapter?.itemCount == 4 }
        val videos = pager.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        tapHeartThenScrollAway(videos, 1)
        tapHeartThenScrollAway(videos, 0)
        activity.onBackPressed()

        // Likes all four plays through the manager so that the liked list has four rows. Each call
        // must report true.
        for (i in 1..4) assertTrue(AppHost.result { UserManager.likePlay("p$i", it) })
        tab(activity, R.id.bottom_nav_profile)
        click(screen<AccountFragment>(activity, R.id.container).requireView(), R.id.rl_tracks)
        val liked = screen<FavoriteTracksFragment>(activity, R.id.container).requireView()
            .findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        AppHost.waitUntil { liked.adapter?.itemCount == 4 }
        // Here p1 starts liked, so the first tap removes its like and leaves 3. The second tap
        // restores it and brings the count back to 4.
        tapHeartThenScrollAway(liked, 3)
        tapHeartThenScrollAway(liked, 4)
    }

    @Test
    fun aSharedPlaysScreenLikesAndUnlikesItToo() {
        AppHost.backend(AppHost.records(3))
        AppHost.signIn()
        // The app-scheme link opens p2 in the popin. Its list is looked up again on each poll
        // until row 0 is laid out.
        val activity = AppHost.launch(Uri.parse("quarelix://play?id=p2"), signedOut = false).get()
        var list: Container? = null
        AppHost.waitUntil {
            list = activity.supportFragmentManager.findFragmentById(R.id.popin_layout)?.view
                ?.findViewById(R.id.fragment_tracks_recyclerView)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        likeThenUnlike(holderAt(list!!, 0).itemView.findViewById(R.id.track_like), "p2")
    }

    @Test
    fun shareSendsThePlaysLinkWhichOpensThatPlayAgain() {
        AppHost.backend(AppHost.records(3))
        val controller = AppHost.launch()
        val activity = controller.get()
        // Row 0 is p1, so the link it shares must name p1.
        holderAt(loadedFeed(activity, 3), 0).itemView.findViewById<View>(R.id.track_share).performClick()

        // Sharing starts a chooser that wraps a SEND intent, and that intent's text is the link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("https://share.quarelix.app/?type=play&id=p1", link)

        // Feeding the shared link back as a VIEW intent must open the same play in the popin.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        AppHost.waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.popin_layout) as? TrackFragment)
            ?.view?.let { AppHost.texts(it).contains("Track 1") } == true }
    }

    @Test
    fun moreInfoShowsThePerformerAndTrackAndReportsByMail() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        // The more button opens the info screen in the popin, showing the row's djay and track.
        holderAt(loadedFeed(activity, 3), 0).itemView.findViewById<View>(R.id.track_head_more).performClick()
        AppHost.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.popin_layout) is TrackMoreInfoFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.popin_layout)!!.requireView()
        assertTrue(AppHost.texts(screen).containsAll(listOf("Djay 1", "Track 1")))

        screen.findViewById<View>(R.id.track_more_info_container_report).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The subject of the report mail ends with a space followed by the play id.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith(" p1"))
    }

    @Test
    fun aTrackIdNeedsAValueThenIsRecordedAndConfirmed() {
        // Because the records are flagged as unidentified, the row shows the not-identified
        // container, which opens the track ID screen.
        AppHost.backend(AppHost.records(3, unidentified = true))
        val activity = AppHost.launch().get()
        val item = holderAt(loadedFeed(activity, 3), 0).itemView
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.track_not_identified_container).visibility)
        item.findViewById<View>(R.id.track_not_identified_container).performClick()
        AppHost.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.popin_layout) is TrackIDFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.popin_layout)!!.requireView()
        val next = screen.findViewById<View>(R.id.cv_next)

        // Next with the field empty shows the fill-fields message and writes no trackIds record.
        next.performClick()
        val message = activity.getString(R.string.sendvideo_fill_fields)
        AppHost.waitUntil { AppHost.texts(activity.window.decorView).contains(message) }
        assertEquals(emptyList<Any>(), AppSyncManager.mAWSAppSyncClient!!.records("trackIds"))

        screen.findViewById<EditText>(R.id.trackID).setText("Artist - Song")
        // With a value filled in, one trackIds record pairs play p1 with the typed text, and then
        // the confirmation alert appears. Its positive button closes the popin.
        next.performClick()
        AppHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val trackIds = AppSyncManager.mAWSAppSyncClient!!.records("trackIds")
        assertEquals(listOf("p1" to "Artist - Song"), trackIds.map { it["play"] to it["track"] })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.usertrackid_confirmation_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { !activity.isPopinLayoutDisplayed() }
    }
}

/*
 * Covers sending a video: picking a file, filling in the form, writing an uploads record and
 * copying the file into the bucket folder through TransferUtility. UploadManager's progress
 * LiveData drives the progress bar. The helper pick answers the picker request that the form
 * starts and checks that UploadManager kept the path. uploads reads the backend's upload records,
 * and transferSaved tells whether a transfer id is waiting in the prefs. inBucket maps a media URL
 * to its file under the bucket folder. The second test covers a transfer that fails and is resumed
 * at the next launch.
 */
package com.quarelix.views

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.facebook.FacebookSdk
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.R
import com.quarelix.managers.AppSyncManager
import com.quarelix.managers.UploadManager
import com.quarelix.views.UserSteps.click
import com.quarelix.views.UserSteps.screen
import com.quarelix.views.UserSteps.tab
import com.quarelix.views.UserSteps.text
import com.quarelix.views.UserSteps.type
import com.quarelix.views.UserSteps.waitForText
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.fragments.AccountFragment
import com.quarelix.views.fragments.SendVideoFragment
import net.alhazmy13.mediapicker.Video.VideoPicker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class SendVideoTest : AppTest() {

    /**
     * Every media URL starts with this prefix, and inBucket strips it to get the object key.
     */
    private val bucketUrl = "https://s3-us-east-1.amazonaws.com/quarelix-uploads/"

    /** The send-video form, once the picker request it makes got [video] back. */
    private fun pick(activity: MainActivity, video: File, container: Int = R.id.popin_layout): View {
        // The form must already be open in container before the picker request is answered.
        val form = screen<SendVideoFragment>(activity, container).requireView()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoPicker.VIDEO_PICKER_REQUEST_CODE, request.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers with the file's Uri, as the picker activity would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertEquals(video.path, UploadManager.videoPath)
        return form
    }

    private fun uploads() = AppSyncManager.mAWSAppSyncClient!!.records("uploads")

    /**
     * A saved transferId means an unfinished upload is waiting to be resumed.
     */
    private fun transferSaved(activity: Activity) = activity.getSharedPreferences("prefs", 0).contains("transferId")

    /** The app hands TransferUtility the Facebook SDK's context: under Robolectric, the first test's application. */
    private fun inBucket(mediaUrl: String) =
        File(FacebookSdk.getApplicationContext().filesDir, "s3/quarelix-uploads/" + mediaUrl.removePrefix(bucketUrl))

    @Test
    fun sendsAPickedVideoWithItsDetailsAndShowsTheUploadProgress() {
        AppHost.backend(AppHost.records(1))
        val me = AppHost.signIn()
        val activity = AppHost.launch(signedOut = false).get()
        val request = activity.tracksFragment.requireView().findViewById<View>(R.id.toolbar_send_track_request)
        AppHost.waitUntil { request.isShown }
        request.performClick()
        // The 200 000 random bytes let the copy in the bucket be compared byte for byte.
        val video = File(activity.cacheDir, "clip.mp4").apply { writeBytes(Random.nextBytes(200_000)) }
        val form = pick(activity, video)

        // Next before the details are filled in shows the fill-fields message and writes no upload
        // record.
        click(form, R.id.cv_next)
        waitForText(activity, "Please fill in all fields.")
        assertTrue(uploads().isEmpty())

        type(form, R.id.whofield, "Djay 1")
        type(form, R.id.where_field, "Venue 1")
        click(form, R.id.when_field)
        val calendar = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so month 5 appears as 06 in the field.
        calendar.updateDate(2019, 5, 21)
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { text(form, R.id.when_field) == "21/06/2019" }

        val bar = activity.findViewById<ProgressBar>(R.id.upload_progress)
        // Records each progress value together with the bar's visibility at that moment. This
        // checks that the bar shows at 0 and ends hidden at 100.
        val shown = mutableListOf<Pair<Int, Int>>()
        val watcher = Observer<Int> { shown += it to bar.visibility }
        UploadManager.progress.observeForever(watcher)
        // The observer is removed in finally, so a failed wait does not leave it attached to the
        // shared UploadManager.
        try {
            click(form, R.id.cv_next)
            // The upload is done once the popin has closed, one upload record exists and no
            // transfer id is saved.
            AppHost.waitUntil { !activity.isPopinLayoutDisplayed() && uploads().size == 1 && !transferSaved(activity) }
        } finally {
            UploadManager.progress.removeObserver(watcher)
        }
        val upload = uploads()[0]
        assertEquals(me, upload["user"])
        assertEquals("Djay 1", upload["performerNames"])
        assertEquals("Venue 1", upload["venueName"])
        // The stored date begins with the picked day in year-month-day order. Its time part is not
        // checked.
        assertTrue(upload["date"].toString(), upload["date"].toString().startsWith("2019-06-21T"))
        val url = upload["mediaURL"].toString()
        // The object key sits under the signed-in user's id and keeps the mp4 extension.
        assertTrue(url, url.startsWith("$bucketUrl$me/") && url.endsWith(".mp4"))
        assertArrayEquals(video.readBytes(), inBucket(url).readBytes())
        assertTrue(shown.toString(), shown.contains(0 to View.VISIBLE))
        assertEquals(100 to View.GONE, shown.last())
        assertEquals(100, bar.progress)
    }

    @Test
    fun anUnreadableVideoEndsWithItsErrorAndIsResumedAtTheNextStart() {
        AppHost.backend(AppHost.records(1))
        AppHost.signIn()
        val controller = AppHost.launch(signedOut = false)
        val activity = controller.get()
        tab(activity, R.id.bottom_nav_profile)
        click(screen<AccountFragment>(activity, R.id.container).requireView(), R.id.rl_send_video)
        // The file is not written yet, so the transfer cannot read it.
        val video = File(activity.cacheDir, "later.mp4")
        val form = pick(activity, video, R.id.container)
        type(form, R.id.whofield, "Djay 1")
        type(form, R.id.where_field, "Venue 1")
        type(form, R.id.when_field, "21/06/2019")
        click(form, R.id.cv_next)

        // The error that is shown names the missing file's path.
        AppHost.waitUntil { AppHost.texts(activity.window.decorView).any { it.contains(video.path) } }
        val bar = activity.findViewById<ProgressBar>(R.id.upload_progress)
        AppHost.waitUntil { bar.progress == 100 && bar.visibility == View.GONE }
        // After the failure the bar ends at 100 and hidden, the transfer id stays saved and
        // nothing lands in the bucket.
        AppHost.waitUntil { transferSaved(activity) }
        val target = inBucket(uploads().single()["mediaURL"].toString())
        assertFalse(target.exists())

        // Writing the file only after the activity is destroyed means the next launch resumes the
        // saved transfer with real content.
        controller.pause().stop().destroy()
        video.writeBytes(Random.nextBytes(100_000))
        val restarted = AppHost.launch(signedOut = false).get()
        // The restart completes the transfer and clears the saved id. The bucket then holds the
        // file's bytes, and progress reads 100.
        AppHost.waitUntil { !transferSaved(restarted) }
        assertArrayEquals(video.readBytes(), target.readBytes())
        assertEquals(100, UploadManager.progress.value)
    }
}

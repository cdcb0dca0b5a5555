/*
 * Hosts the four tab fragments and the overlay screens stacked above them. Setup waits for
 * AppSyncManager.initMobileClient to call back. On the main thread it then adds the tabs, checks
 * pending uploads, sends the hello, marks the activity started and handles any pending deep link.
 * Tabs are added once and only shown or hidden, with activeFragment tracking the visible one.
 * Overlays go into popin_layout on the back stack, and a back-stack listener pauses or resumes the
 * plays feed to match.
 */
package com.quarelix.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quarelix.R
import com.quarelix.managers.AppSyncManager
import com.quarelix.managers.MessageManager
import com.quarelix.managers.NavigationManager
import com.quarelix.managers.UploadManager
import com.quarelix.managers.UserManager
import com.quarelix.models.Artist
import com.quarelix.models.Play
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.views.fragments.ArtistSetsFragment
import com.quarelix.views.fragments.DjayDescriptionFragment
import com.quarelix.views.fragments.DjayFragment
import com.quarelix.views.fragments.ProfileFragment
import com.quarelix.views.fragments.SetsFragment
import com.quarelix.views.fragments.TrackMoreInfoFragment
import com.quarelix.views.fragments.TracksFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.alhazmy13.mediapicker.Video.VideoPicker
import java.lang.ref.WeakReference

/**
 * The app's only activity: the four tabs, and the overlay screens opened above them.
 */
class MainActivity : AppCompatActivity() {

    lateinit var bottomNavigationView: BottomNavigationView
    val tracksFragment = TracksFragment.newInstance()
    private val setsFragment = SetsFragment.newInstance()
    private val djayFragment = DjayFragment.newInstance()
    private val profileFragment = ProfileFragment.newInstance()
    /**
     * Starts as tracksFragment because setupTabs leaves that fragment as the only one not hidden.
     */
    var activeFragment: Fragment = tracksFragment
    /**
     * Set only inside the init callback, so onNewIntent redirects only once the tabs exist; an
     * earlier link is parsed and left for the callback's handleRedirection.
     */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created again (a turn, a restore): its own tabs start as on a first start, none of the former ones is restored
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        MessageManager.setCurrentView(WeakReference(findViewById<View>(android.R.id.content)))
        // Only parsed here; the redirection runs after the tabs are set up in the init callback.
        intent?.data?.let { NavigationManager.parseDeeplink(it) }

        AppSyncManager.initMobileClient(this) {
            // Fragment transactions and view changes below have to run on the main thread, so the
            // callback's work is moved there.
            runOnUiThread {
                setupTabs()
                UploadManager.initManager(this)
                UploadManager.checkUploads()
                UserManager.performHello(null)
                started = true
                NavigationManager.handleRedirection(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let {
            NavigationManager.parseDeeplink(it)
            if (started) NavigationManager.handleRedirection(this)
        }
    }

    private fun setupTabs() {
        // Tracks is added last and left shown. commitNow adds all four before the listener and the
        // redirection can refer to them.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_container, profileFragment).hide(profileFragment)
            .add(R.id.main_container, djayFragment).hide(djayFragment)
            .add(R.id.main_container, setsFragment).hide(setsFragment)
            .add(R.id.main_container, tracksFragment)
            .commitNow()
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                R.id.bottom_nav_sets -> setsFragment
                R.id.bottom_nav_djays -> djayFragment
                R.id.bottom_nav_profile -> profileFragment
                else -> tracksFragment
            }
            // Reselecting the visible tab does nothing; otherwise hide/show swaps tabs without
            // recreating them, so each keeps its fragment instance.
            if (fragment != activeFragment) {
                supportFragmentManager.beginTransaction().hide(activeFragment).show(fragment).commitNow()
                activeFragment = fragment
            }
            // Returning true lets the bottom bar mark the item as selected.
            true
        }
        // The plays feed stops while an overlay covers it, and plays again once it is closed
        supportFragmentManager.addOnBackStackChangedListener {
            // Resuming happens only while the tracks tab is visible; on any other tab the feed is
            // left as it is.
            if (isPopinLayoutDisplayed()) tracksFragment.pauseSong()
            else if (activeFragment == tracksFragment) tracksFragment.playSong()
        }
        val uploadProgress = findViewById<ProgressBar>(R.id.upload_progress)
        UploadManager.progress.nonNullObserve(this) {
            uploadProgress.progress = it
            // A progress of 40 shows the bar, and 100 hides it.
            uploadProgress.visibility = if (it < 100) View.VISIBLE else View.GONE
        }
    }

    /**
     * An overlay counts as displayed as long as any fragment sits in popin_layout, whichever one
     * it is.
     */
    fun isPopinLayoutDisplayed(): Boolean =
        supportFragmentManager.findFragmentById(R.id.popin_layout) != null

    /**
     * The back-stack entry lets Back remove the overlay and fires the listener that pauses the
     * feed. The commit goes through even after the activity state is saved.
     */
    private fun showPopin(fragment: Fragment, name: String) {
        supportFragmentManager.beginTransaction()
            .add(R.id.popin_layout, fragment)
            .addToBackStack(name)
            .commitAllowingStateLoss()
    }

    fun onClickMore(play: Play) {
        showPopin(TrackMoreInfoFragment.newInstance(play), "TrackMoreInfoFragment")
    }

    fun onClickArtist(artist: Artist) {
        showPopin(DjayDescriptionFragment.newInstance(artist), "DjayDescriptionFragment")
    }

    fun onDjayClick(artist: Artist) {
        onClickArtist(artist)
    }

    fun onArtistSetsClick(setId: String, setTitle: String) {
        showPopin(ArtistSetsFragment.newInstance(setId, setTitle), "ArtistSetsFragment")
    }

    fun onShareTrack(id: String?) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://share.quarelix.app/?type=play&id=$id")
        startActivity(Intent.createChooser(share, null))
    }

    fun showLoginFragment() {
        // Setting the selected item runs the navigation listener, so the profile tab is shown just
        // as if it were tapped.
        bottomNavigationView.selectedItemId = R.id.bottom_nav_profile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE) {
            // Only a successful pick sets videoPath, falling back to an empty path. The early
            // return keeps picker results away from callbackManager.
            if (resultCode == Activity.RESULT_OK) UploadManager.videoPath = data?.data?.path ?: ""
            return
        }
        // Every other result goes to UserManager's callback manager, when it is set.
        UserManager.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}

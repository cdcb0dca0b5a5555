/*
 * Launches the app on three generated records and waits until the tracks feed lists all three. It
 * then selects each of the four bottom navigation tabs in turn and checks that only the active
 * fragment in the main container is visible. Finally it shows a long message through
 * MessageManager and checks that the snackbar carrying it has a red background.
 */
package com.quarelix

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.quarelix.managers.MessageManager
import com.quarelix.views.fragments.DjayFragment
import com.quarelix.views.fragments.ProfileFragment
import com.quarelix.views.fragments.SetsFragment
import com.quarelix.views.fragments.TracksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun startsOnTheFeedWithFourTabsAndShowsErrorsInARedSnackbar() {
        AppHost.backend(AppHost.records(3))
        val activity = AppHost.launch().get()
        val feed = activity.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        // The feed adapter is filled after launch, not during it, so the test polls for the item
        // count instead of asserting at once.
        AppHost.waitUntil { feed.adapter?.itemCount == 3 }
        assertTrue(activity.activeFragment is TracksFragment)

        val tabs = activity.bottomNavigationView.menu
        assertEquals(4, tabs.size())
        // The list ends on the tracks tab, so the starting tab is also reached through a real
        // switch.
        for ((item, tab) in listOf(R.id.bottom_nav_sets to SetsFragment::class.java,
                R.id.bottom_nav_djays to DjayFragment::class.java,
                R.id.bottom_nav_profile to ProfileFragment::class.java,
                R.id.bottom_nav_tracks to TracksFragment::class.java)) {
            activity.bottomNavigationView.selectedItemId = item
            AppHost.waitUntil { tab.isInstance(activity.activeFragment) }
            // Every fragment in the main container is checked, not just the selected one: only the
            // active fragment may be visible.
            activity.supportFragmentManager.fragments.filter { it.id == R.id.main_container }
                .forEach { assertEquals(it == activity.activeFragment, it.isVisible) }
        }

        MessageManager.displayLongMessage("Network down", activity)
        AppHost.waitUntil { AppHost.texts(activity.window.decorView).contains("Network down") }
        val text = activity.window.decorView.findViewById<android.widget.TextView>(
            com.google.android.material.R.id.snackbar_text)
        // The message's text view sits two levels below the SnackbarLayout, whose background is
        // expected to be a plain ColorDrawable.
        val bar = text.parent.parent as Snackbar.SnackbarLayout
        assertEquals(ContextCompat.getColor(activity, R.color.colorRed), (bar.background as ColorDrawable).color)
    }
}

/*
 * Walks the profile tab through Facebook and email sign-up, email sign-in, the signed-in account
 * screen and logout, using the AWS mobile client and a backend seeded with generated records. The
 * helpers rely on UserSteps to switch tabs, find the fragment in a container, type and click.
 * profile returns the signed-out screen. assertSignedIn checks the state the app must reach after
 * any successful sign-in. Emails carry a random UUID so that each run creates a new user.
 */
package com.quarelix.views

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.results.SignUpResult
import com.facebook.FacebookActivity
import com.quarelix.AppHost
import com.quarelix.AppTest
import com.quarelix.R
import com.quarelix.managers.UserManager
import com.quarelix.views.UserSteps.click
import com.quarelix.views.UserSteps.row
import com.quarelix.views.UserSteps.screen
import com.quarelix.views.UserSteps.tab
import com.quarelix.views.UserSteps.text
import com.quarelix.views.UserSteps.type
import com.quarelix.views.UserSteps.waitForText
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.fragments.AccountFragment
import com.quarelix.views.fragments.AuthenticateFragment
import com.quarelix.views.fragments.FavoriteTracksFragment
import com.quarelix.views.fragments.NotLoggedFragment
import com.quarelix.views.fragments.TracksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * Opens the profile tab and requires the signed-out screen there, so the call fails while an
     * account is shown.
     */
    private fun profile(activity: MainActivity): View {
        tab(activity, R.id.bottom_nav_profile)
        return screen<NotLoggedFragment>(activity, R.id.container).requireView()
    }

    /** Back on the tracks tab, signed in, the profile tab showing the account. */
    private fun assertSignedIn(activity: MainActivity) {
        AppHost.waitUntil { activity.activeFragment is TracksFragment && UserManager.userState.value == UserState.SIGNED_IN }
        // The authenticate form must no longer occupy the profile container.
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.container) is AuthenticateFragment)
        tab(activity, R.id.bottom_nav_profile)
        screen<AccountFragment>(activity, R.id.container)
    }

    @Test
    fun signedOutProfileOpensLegalLinkFacebookLoginAndSignsUpAfterTheTerms() {
        AppHost.backend(AppHost.records(1))
        val activity = AppHost.launch().get()
        val notLogged = profile(activity)

        // The terms link starts a VIEW intent with an http address.
        click(notLogged, R.id.ft_terms)
        val legal = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, legal.action)
        assertEquals("http", legal.data!!.scheme)

        val facebook = notLogged.findViewById<View>(R.id.cv_facebook)
        facebook.performClick()
        // Facebook login runs as an activity for result. Cancelling it must hide the button's
        // loader again.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        assertEquals(View.VISIBLE, facebook.findViewById<View>(R.id.button_loader).visibility)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        AppHost.waitUntil { facebook.findViewById<View>(R.id.button_loader).visibility != View.VISIBLE }
        // Cognito refuses the Facebook token: the failure is told as one
        UserManager.facebookFailed.value = false
        // Resetting the flag on the line above means the wait below sees only this call's failure.
        UserManager.facebookSignIn("", null)
        AppHost.waitUntil { UserManager.facebookFailed.value == true }

        // Email sign-up first shows the terms. Accepting them opens the form in sign-up mode.
        click(notLogged, R.id.cv_email_signup)
        val terms = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val form = screen<AuthenticateFragment>(activity, R.id.container).requireView()
        assertEquals("Sign up", text(form, R.id.ft_title))
        assertEquals("Create a password", text(form, R.id.ft_password_title))
        type(form, R.id.email_field, "new-${UUID.randomUUID()}@example.com")
        type(form, R.id.password_field, "secret-2")
        click(form, R.id.cv_next)
        assertSignedIn(activity)
    }

    @Test
    fun emailSignInAsksForBothFieldsRejectsAWrongPasswordAndSignsIn() {
        val email = "known-${UUID.randomUUID()}@example.com"
        // Registers the user directly and ignores the callback. The sign-in with the right
        // password below depends on this sign-up having gone through.
        AWSMobileClient.getInstance().signUp(email, "right-pw", HashMap(), null, object : Callback<SignUpResult> {
            override fun onResult(result: SignUpResult) {}
            override fun onError(e: Exception) {}
        })
        AppHost.backend(AppHost.records(1))
        val activity = AppHost.launch().get()
        click(profile(activity), R.id.cv_email_signin)
        val form = screen<AuthenticateFragment>(activity, R.id.container).requireView()
        assertEquals("Sign in", text(form, R.id.ft_title))

        // Next with both fields empty shows the missing-fields message.
        click(form, R.id.cv_next)
        waitForText(activity, "Please enter your email and password.")
        type(form, R.id.email_field, email)
        type(form, R.id.password_field, "wrong-pw")
        click(form, R.id.cv_next)
        // A wrong password shows its message and leaves the user a guest.
        waitForText(activity, "Wrong email or password.")
        assertEquals(UserState.GUEST, UserManager.userState.value)

        type(form, R.id.password_field, "right-pw")
        click(form, R.id.cv_next)
        assertSignedIn(activity)
    }

    @Test
    fun accountListsLikedPlaysSendsTheJoinMailAndLogsOut() {
        AppHost.backend(AppHost.records(3))
        AppHost.signIn()
        val activity = AppHost.launch(signedOut = false).get()
        var liked = false
        // likePlay's callback receives whether the like succeeded, and the wait needs it to be
        // true.
        UserManager.likePlay("p2") { liked = it }
        AppHost.waitUntil { liked }
        tab(activity, R.id.bottom_nav_profile)
        val account = screen<AccountFragment>(activity, R.id.container).requireView()

        // The contact row opens a mail draft whose subject is the join line.
        click(account, R.id.ll_contact)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Join the team", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        click(account, R.id.rl_tracks)
        val favorites = screen<FavoriteTracksFragment>(activity, R.id.container).requireView()
        val list = favorites.findViewById<RecyclerView>(R.id.fragment_tracks_recyclerView)
        // p2 is the only liked play, so the list holds one row with its venue and the empty view
        // stays hidden.
        row(list, "Venue 2")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, favorites.findViewById<View>(R.id.no_favorite).visibility)
        click(favorites, R.id.back_button)
        screen<AccountFragment>(activity, R.id.container)

        // Logout returns to the tracks tab as a guest and clears the identity id, so the profile
        // tab shows the signed-out screen again.
        click(account, R.id.rl_logout)
        AppHost.waitUntil { activity.activeFragment is TracksFragment && UserManager.userState.value == UserState.GUEST }
        assertEquals(null, AWSMobileClient.getInstance().identityId)
        profile(activity)
    }
}

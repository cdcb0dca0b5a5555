/*
 * Signed-out landing screen offering Facebook login, email sign-in, email sign-up and a terms
 * link. onCreateView looks up the views, then onViewCreated gets the view model before it wires
 * click listeners and the observer, so both bind steps need the earlier steps done. The email
 * flows push an AuthenticateFragment onto the activity's container with a back-stack entry, and
 * sign-up first requires accepting a terms dialog.
 */
package com.quarelix.views.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.viewmodels.NotLoggedViewModel
import com.quarelix.views.widgets.QuarelixButton
import com.quarelix.views.widgets.FontText
import com.facebook.login.LoginManager
import java.util.Arrays

class NotLoggedFragment : Fragment() {
    private var notLoggedViewModel: NotLoggedViewModel? = null

    /**
     * Internal visibility lets other code in the module reach this button. Here its loading
     * indicator starts on click and is cleared only by the failure observer.
     */
    internal lateinit var facebook: QuarelixButton
    private lateinit var signin: CardView
    private lateinit var signup: CardView
    private lateinit var terms: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_not_logged, parent, false)

        facebook = view.findViewById(R.id.cv_facebook)
        signin = view.findViewById<QuarelixButton>(R.id.cv_email_signin)
        signup = view.findViewById<QuarelixButton>(R.id.cv_email_signup)
        terms = view.findViewById<FontText>(R.id.ft_terms)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        notLoggedViewModel = ViewModelProviders.of(this).get(NotLoggedViewModel::class.java)

        bindActions()
        bindObservers()
    }

    //region Private Actions

    private fun bindActions() {
        facebook.setOnClickListener {
            AnalyticsManager.logFacebookLoginButton()
            facebook.startLoading()
            // This class does not handle a successful login; the spinner is removed only when
            // facebookFailed emits.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"))
        }
        signin.setOnClickListener {
            AnalyticsManager.logEmailLoginButton()
            activity?.let { _activity ->
                val authenticateFragment: Fragment = AuthenticateFragment.newInstance(AuthenticateMode.SIGN_IN)
                // add, not replace, keeps this fragment under the authentication screen, and the
                // back-stack entry lets Back return to it. commitAllowingStateLoss does not throw
                // after state is saved, though such a change can be lost on restore.
                _activity.supportFragmentManager.beginTransaction()
                        .add(R.id.container, authenticateFragment)
                        .addToBackStack("AuthenticateFragment")
                        .commitAllowingStateLoss()
            }
        }
        signup.setOnClickListener {
            AnalyticsManager.logEmailSignInButton()
            // The sign-up form opens only after the user confirms the terms dialog.
            popupConfirmCGU()
        }
        terms.setOnClickListener {
            AnalyticsManager.logLegalLink()
            // Opens the terms page in whichever app handles the URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://legal.example/cgu.html")))
        }
    }

    private fun bindObservers() {
        notLoggedViewModel?.facebookFailed?.nonNullObserve(this) {
            facebook.removeLoading()
        }
    }

    private fun popupConfirmCGU() {
        activity?.let { _activity ->
            val builder = AlertDialog.Builder(_activity)
            builder.setTitle(_activity.getString(R.string.alert_termsandconditions_title))
            builder.setMessage(_activity.getString(R.string.alert_termsandconditions_message))
            // Confirming pushes the sign-up form the same way sign-in pushes its form.
            builder.setPositiveButton(_activity.getString(R.string.alert_termsandconditions_confirm)) { _, _ ->
                AnalyticsManager.loginTermsAndConditionsAlertOkButton()
                val authenticateFragment = AuthenticateFragment.newInstance(AuthenticateMode.SIGN_UP)
                _activity.supportFragmentManager.beginTransaction()
                        .add(R.id.container, authenticateFragment)
                        .addToBackStack("AuthenticateFragment")
                        .commitAllowingStateLoss()
            }
            // Cancelling only logs the event; the dialog closes and nothing else happens.
            builder.setNegativeButton(_activity.getString(R.string.alert_termsandconditions_cancel)) { _, _ ->
                AnalyticsManager.loginTermsAndConditionsAlertCancelButton()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    //endregion

    companion object {
        fun newInstance(): NotLoggedFragment {
            return NotLoggedFragment()
        }
    }
}

/*
 * Shows one email-and-password screen for both sign-in and sign-up, with the mode set by
 * newInstance before the fragment is attached. onCreateView finds the views. onViewCreated then
 * gets the AuthenticateViewModel, copies the mode into it, and in that order sets the texts,
 * observes loading and wires the buttons. The next button hands the typed email and password to
 * the view model's nextAction. The view model's isLoading value switches the button's loading
 * state.
 */
package com.quarelix.views.fragments

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.utils.extensions.closeKeyboard
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.utils.extensions.openKeyboard
import com.quarelix.viewmodels.AuthenticateViewModel
import com.quarelix.views.widgets.QuarelixButton

class AuthenticateFragment : Fragment() {
    private lateinit var backButton: ImageView
    private lateinit var emailField: EditText
    private lateinit var passwordField: EditText
    private lateinit var nextButton: QuarelixButton
    private lateinit var title: TextView
    private lateinit var passwordTitle: TextView

    /**
     * Defaults to SIGN_UP, and only newInstance changes it; onViewCreated copies the value into
     * the view model.
     */
    private var authentMode: AuthenticateMode = AuthenticateMode.SIGN_UP
    private var authenticateViewModel: AuthenticateViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_authenticate, parent, false)
        backButton = view.findViewById(R.id.back_button)
        emailField = view.findViewById(R.id.email_field)
        passwordField = view.findViewById(R.id.password_field)
        nextButton = view.findViewById(R.id.cv_next)
        title = view.findViewById(R.id.ft_title)
        passwordTitle = view.findViewById(R.id.ft_password_title)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        authenticateViewModel = ViewModelProviders.of(this).get(AuthenticateViewModel::class.java)
        // Must run before setupViews, which reads the mode back from the view model rather than
        // from this field.
        authenticateViewModel?.authentMode = authentMode
        setupViews()
        bindObservers()
        bindActions()
    }

    private fun setupViews() {
        when (authenticateViewModel?.authentMode) {
            AuthenticateMode.SIGN_IN -> {
                title.text = activity?.getString(R.string.login)
                passwordTitle.text = activity?.getString(R.string.signin_set_password)
            }
            AuthenticateMode.SIGN_UP -> {
                title.text = activity?.getString(R.string.signup)
                passwordTitle.text = activity?.getString(R.string.signin_createpassword)
            }
            // Needed only because the mode is read through a nullable view model; in that case
            // neither title is changed.
            null -> {}
        }

        emailField.requestFocus()
        activity?.openKeyboard()
    }

    private fun bindObservers() {
        // The fragment is the lifecycle owner here; true shows the button's loading state and
        // false removes it.
        authenticateViewModel?.isLoading?.nonNullObserve(this) {
            if (it) {
                nextButton.startLoading()
            } else {
                nextButton.removeLoading()
            }
        }
    }

    private fun bindActions() {
        backButton.setOnClickListener {
            activity?.closeKeyboard()
            activity?.onBackPressed()
        }

        nextButton.setOnClickListener {
            // The keyboard is closed first; the untrimmed field text then goes to nextAction along
            // with the activity, which may be null.
            activity?.closeKeyboard()
            authenticateViewModel?.nextAction(emailField.text.toString(), passwordField.text.toString(), activity)
        }
    }

    companion object {
        fun newInstance(authentMode: AuthenticateMode): AuthenticateFragment {
            val fragment = AuthenticateFragment()
            fragment.authentMode = authentMode
            // One Slide from the right edge, lasting 300 ms, serves as both the enter and the exit
            // transition.
            val slide = Slide()
            slide.slideEdge = Gravity.RIGHT
            slide.duration = 300
            fragment.enterTransition = slide
            fragment.exitTransition = slide
            return fragment
        }
    }
}

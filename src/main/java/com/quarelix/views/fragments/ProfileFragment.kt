/*
 * Profile container that shows either the account screen or the signed-out screen, depending on
 * the login state published by the view model. onViewCreated gets the view model, builds both
 * child fragments and only then starts observing, so the children exist before the first state
 * arrives. Each state change swaps the content of the activity's container.
 */
package com.quarelix.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.enums.ProfileState
import com.quarelix.utils.extensions.nonNullObserve
import com.quarelix.viewmodels.ProfileViewModel

class ProfileFragment : Fragment() {

    private var profileViewModel: ProfileViewModel? = null

    internal lateinit var accountFragment: AccountFragment
    internal lateinit var notLoggedFragment: NotLoggedFragment

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)

        bindFragments()
        bindObservers()
    }

    //region Private

    private fun bindFragments() {
        // Each view creation builds new instances, so a recreated view swaps in fresh fragments
        // rather than earlier ones.
        accountFragment = AccountFragment.newInstance()
        notLoggedFragment = NotLoggedFragment.newInstance()
    }

    private fun bindObservers() {
        profileViewModel?.profileState?.nonNullObserve(this) {
            when (it) {
                ProfileState.NOT_LOGGED -> {
                    replaceFragment(notLoggedFragment)
                }
                ProfileState.LOGGED -> {
                    replaceFragment(accountFragment)
                }
                else -> {
                    replaceFragment(notLoggedFragment)
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Uses the activity's fragment manager, so the whole container is replaced with no
        // back-stack entry. Nothing happens if the fragment is detached.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.container, fragment)
                ?.commitAllowingStateLoss()
    }

    //endregion

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}

/*
 * Shows the account screen and wires its four tappable rows to actions. onCreateView inflates the
 * layout and fills the lateinit view fields, and onViewCreated then gets the view model and calls
 * bindActions, which must run after those fields are set. Two rows open new fragments over this
 * one, one logs out and returns to the tracks tab, and one opens an email draft.
 */
package com.quarelix.views.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.quarelix.R
import com.quarelix.managers.AnalyticsManager
import com.quarelix.viewmodels.AccountViewModel
import com.quarelix.views.activities.MainActivity

class AccountFragment : Fragment() {

    private lateinit var favoriteTracks: RelativeLayout
    private lateinit var sendVideo: RelativeLayout
    private lateinit var logoutLayout: RelativeLayout
    private lateinit var joinContact: LinearLayout
    /**
     * Set in onViewCreated, so a logout tap before that would skip the view model call.
     */
    private var accountViewModel: AccountViewModel? = null

    companion object {
        fun newInstance(): AccountFragment = AccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_account, container, false)

        favoriteTracks = mView.findViewById(R.id.rl_tracks)
        sendVideo = mView.findViewById(R.id.rl_send_video)
        logoutLayout = mView.findViewById(R.id.rl_logout)
        joinContact = mView.findViewById(R.id.ll_contact)

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so a recreated fragment gets the same instance back.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        bindActions()
    }

    private fun bindActions() {
        favoriteTracks.setOnClickListener {
            activity?.let {
                val fragment = FavoriteTracksFragment.newInstance()
                // add keeps this fragment underneath rather than replacing it, and the back stack
                // entry lets Back pop the new screen. commitAllowingStateLoss does not throw if
                // state is already saved, but the change can then be lost.
                it.supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack("FavoriteTracksFragment")
                    .commitAllowingStateLoss()
            }
        }

        sendVideo.setOnClickListener {
            activity?.let {
                val fragment = SendVideoFragment.newInstance()
                it.supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack("SendVideoFragment")
                    .commitAllowingStateLoss()
            }
        }

        logoutLayout.setOnClickListener {
            // The tab switch only happens when the host is MainActivity.
            accountViewModel?.logout()

            // After logging out, switch the bottom navigation back to the tracks tab
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).bottomNavigationView.selectedItemId = R.id.bottom_nav_tracks
            }
        }

        joinContact.setOnClickListener {
            AnalyticsManager.logJoinTeamButton()
            // ACTION_SENDTO with a mailto URI is matched only by apps that handle that scheme,
            // usually mail clients.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:jobs@studio.example"))
            // The subject is null when the fragment is detached.
            intent.putExtra(Intent.EXTRA_SUBJECT, activity?.getString(R.string.profile_jointheteam))
            activity?.startActivity(intent)
        }
    }
}

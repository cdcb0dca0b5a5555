/*
 * Turns the sign-in state observed from UserManager into a two-value ProfileState for the profile
 * screen. SIGNED_IN becomes LOGGED and every other state becomes NOT_LOGGED. The mapping is wired
 * once, in init.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.amazonaws.mobile.client.UserState
import com.quarelix.enums.ProfileState
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.default

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    var profileState: MediatorLiveData<ProfileState> = MediatorLiveData<ProfileState>().default(ProfileState.NOT_LOGGED)

    init {
        setupObservers()
    }

    private fun setupObservers() {

        // Listen if customer has logged or logged out
        profileState.addSource(UserManager.userState) {
            when(it) {
                // The early return skips the NOT_LOGGED post below, so exactly one value is posted
                // per emission. Any other UserState falls through to it.
                UserState.SIGNED_IN -> { profileState.postValue(ProfileState.LOGGED); return@addSource }
                else -> {}
            }

            profileState.postValue(ProfileState.NOT_LOGGED)
        }

    }
}

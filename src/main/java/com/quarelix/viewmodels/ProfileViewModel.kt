package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.amazonaws.mobile.client.UserState
import com.quarelix.enums.ProfileState
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.default

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    var profilState: MediatorLiveData<ProfileState> = MediatorLiveData<ProfileState>().default(ProfileState.NOT_LOGGED)

    init {
        setupObservers()
    }

    private fun setupObservers() {

        // Listen if customer has logged or logged out
        profilState.addSource(UserManager.userState) {
            when(it) {
                UserState.SIGNED_IN -> { profilState.postValue(ProfileState.LOGGED); return@addSource }
                else -> {}
            }

            profilState.postValue(ProfileState.NOT_LOGGED)
        }

    }
}

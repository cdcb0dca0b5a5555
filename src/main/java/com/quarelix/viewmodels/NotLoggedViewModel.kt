/*
 * Mirrors the facebook login failure flag held by UserManager into this view model's own LiveData,
 * so a screen can observe it. The link is set up once, in init.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.default

class NotLoggedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Seeded through default(false); after that it changes only when UserManager.facebookFailed
     * emits.
     */
    var facebookFailed: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().default(false)

    init {
        setupObservers()
    }

    /**
     * Prepares the observers for the observables.
     */
    private fun setupObservers() {

        // Listen if facebook login failed
        facebookFailed.addSource(UserManager.facebookFailed) {
            facebookFailed.postValue(it)
        }
    }
}

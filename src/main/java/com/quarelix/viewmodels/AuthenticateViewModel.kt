/*
 * Runs sign-in or sign-up for the authenticate screen, choosing between them by authentMode, and
 * reports progress through isLoading. When both fields are filled, it raises isLoading and calls
 * UserManager. It lowers isLoading in the callback whatever the outcome. On success it closes the
 * screen on the UI thread and, if the host is MainActivity, selects the tracks tab. Empty input
 * shows a long message instead of calling UserManager.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarelix.R
import com.quarelix.managers.MessageManager
import com.quarelix.managers.UserManager
import com.quarelix.utils.extensions.default
import com.quarelix.views.activities.MainActivity
import com.quarelix.views.fragments.AuthenticateMode

class AuthenticateViewModel(application: Application) : AndroidViewModel(application) {

    var isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)
    /**
     * Defaults to SIGN_UP, and any mode other than SIGN_IN falls through to signUp.
     */
    var authentMode: AuthenticateMode = AuthenticateMode.SIGN_UP

    fun nextAction(email: String, password: String, activity: FragmentActivity?) {
        // Only empty strings are rejected, so whitespace-only input passes this check.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            isLoading.postValue(true)
            if (authentMode == AuthenticateMode.SIGN_IN) {
                UserManager.signIn(email, password) { success ->
                    isLoading.postValue(false)
                    if (success) {
                        // The callback's thread isn't fixed here, so view work is posted to the UI
                        // thread. A null activity skips it.
                        activity?.runOnUiThread {
                            activity.onBackPressed()
                            if (activity is MainActivity)
                                activity.bottomNavigationView.selectedItemId = R.id.bottom_nav_tracks
                        }
                    }
                }
            } else {
                UserManager.signUp(email, password) { success ->
                    isLoading.postValue(false)
                    if (success) {
                        activity?.runOnUiThread {
                            activity.onBackPressed()
                            if (activity is MainActivity)
                                activity.bottomNavigationView.selectedItemId = R.id.bottom_nav_tracks
                        }
                    }
                }
            }
        } else {
            MessageManager.displayLongMessage(
                getApplication<Application>().applicationContext.getString(R.string.login_incompleteerror_message),
                getApplication<Application>().applicationContext
            )
        }
    }
}

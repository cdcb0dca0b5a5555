/*
 * Gives the account screen a logout action that passes straight to UserManager.logout.
 */
package com.quarelix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quarelix.managers.UserManager

class AccountViewModel(application: Application) : AndroidViewModel(application) {

    fun logout() {
        UserManager.logout()
    }
}

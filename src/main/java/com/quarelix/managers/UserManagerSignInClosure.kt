/*
 * Handles the result of an email sign-in through AWSMobileClient and reports it as a Boolean to
 * the optional caller callback. On DONE it stores the email, posts the identity id and current
 * user state to UserManager, then sets the analytics user before reporting true. Any other state
 * or an error shows the same long failure message and reports false.
 */
package com.quarelix.managers

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState
import com.quarelix.App
import com.quarelix.R

class UserManagerSignInClosure internal constructor(private val email: String, private val callback: ((Boolean) -> Unit)?) :
    Callback<SignInResult> {

    override fun onResult(signInResult: SignInResult) {
        // Any state other than DONE, for example a pending challenge, is logged and handled as a
        // failed login.
        AnalyticsManager.logLogin("email", signInResult.signInState == SignInState.DONE)
        if (signInResult.signInState == SignInState.DONE) {
            UserManager.userEmail = email
            // postValue queues the LiveData update for the main thread, so it can be called from
            // the SDK's callback thread.
            UserManager.userId.postValue(AWSMobileClient.getInstance().identityId)
            UserManager.userState.postValue(AWSMobileClient.getInstance().currentUserState().userState)
            AnalyticsManager.setAnalyticsUser(AWSMobileClient.getInstance().identityId)
            callback?.invoke(true) // Return true because the sign in succeeded
        } else {
            MessageManager.displayLongMessage(
                App.instance.applicationContext.getString(R.string.login_failederror_message),
                App.instance.applicationContext
            )
            callback?.invoke(false) // Return false if there was a problem with the response
        }
    }

    override fun onError(e: Exception) {
        MessageManager.displayLongMessage(
            App.instance.applicationContext.getString(R.string.login_failederror_message),
            App.instance.applicationContext
        )
        callback?.invoke(false) // Return false if the sign in failed
    }

}

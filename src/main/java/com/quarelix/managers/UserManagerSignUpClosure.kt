package com.quarelix.managers

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignUpResult

class UserManagerSignUpClosure internal constructor(private val email: String, private val password: String, private val callback: ((Boolean) -> Unit)?) :
    Callback<SignUpResult> {

    override fun onResult(signUpResult: SignUpResult) {
        AnalyticsManager.logSignup("email", signUpResult.confirmationState)
        // True means no confirmation step is needed, so sign-in can follow at once.
        if (signUpResult.confirmationState) {
            // Sign up completed, no need for confirmation, try to sign in.
            UserManager.userEmail = email
            UserManager.userId.postValue(AWSMobileClient.getInstance().identityId)
            // The callback goes to signIn, so the caller gets the sign-in result rather than a
            // sign-up result.
            UserManager.signIn(email, password, callback)
        } else {
            // No message is shown here, unlike onError.
            callback?.invoke(false) // Return false if the sign up is not confirmed
        }
    }

    override fun onError(e: Exception) {
        // Sign up failed
        AppSyncManager.manageError(e)
        callback?.invoke(false) // Return false if there was a problem with the response
    }

}

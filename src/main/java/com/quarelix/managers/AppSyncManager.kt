package com.quarelix.managers

import android.content.Context

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.quarelix.App
import com.facebook.AccessToken
import com.facebook.FacebookException

object AppSyncManager {

    /**
     * Stays null unless initialization reaches the else branch below; the Facebook sign-in paths,
     * refresh failure and onError never set it here.
     */
    var mAWSAppSyncClient: AWSAppSyncClient? = null

    /**
     * Every path either calls callback or passes it to UserManager.facebookSignIn, so app start
     * can continue even when sign-in fails.
     */
    fun initMobileClient(context: Context, callback: () -> Unit) {
        // Setup all things related with mobile account and pinpoint configuration.
        AWSMobileClient.getInstance().initialize(context, object : Callback<UserStateDetails> {
            // State is published with postValue, which accepts calls from any thread.
            override fun onResult(userStateDetails: UserStateDetails) {
                val facebookAccess = AccessToken.getCurrentAccessToken()
                // It's not connected, but a still valid facebook token exists, so sign in with it.
                if (userStateDetails.userState != UserState.SIGNED_IN && facebookAccess != null && !facebookAccess.isExpired) {
                    UserManager.facebookSignIn(facebookAccess.token, callback)
                    return
                }
                // We have a facebook access token, but we need to refresh it first.
                if (userStateDetails.userState != UserState.SIGNED_IN && facebookAccess != null) {
                    // Reached only when the token exists but has expired. Already signed in, or no
                    // token at all, falls through to the else branch.
                    AccessToken.refreshCurrentAccessTokenAsync(object : AccessToken.AccessTokenRefreshCallback {
                        override fun OnTokenRefreshed(accessToken: AccessToken) {
                            UserManager.facebookSignIn(accessToken.token, callback)
                        }

                        override fun OnTokenRefreshFailed(exception: FacebookException) {
                            // No AppSync client or Pinpoint manager is created on this path.
                            callback() // Lets start the app without any info and rest.
                        }
                    })
                } else {
                    // Updates current User State value.
                    UserManager.userState.postValue(userStateDetails.userState)
                    // Updates current userId value.
                    UserManager.userId.postValue(AWSMobileClient.getInstance().identityId)
                    // AppSync instance.
                    mAWSAppSyncClient = AWSAppSyncClient.builder()
                        .context(context)
                        .awsConfiguration(AWSConfiguration(context))
                        .credentialsProvider(AWSMobileClient.getInstance())
                        .build()
                    // Pinpoint variables.
                    val awsConfig = AWSConfiguration(context)
                    // Pinpoint configuration based on AWS.
                    val pinpointConfig = PinpointConfiguration(
                        context,
                        AWSMobileClient.getInstance(),
                        awsConfig
                    )
                    // Set pinpoint manager to handle analytics.
                    AnalyticsManager.pinpointManager = PinpointManager(pinpointConfig)
                    /* Continues with app start. */
                    callback()
                }
            }

            // error is nullable, so a message is shown only when one is present. Startup still
            // continues.
            override fun onError(error: Exception?) {
                error?.let { manageError(it) }
                callback() // Lets start the app without any info and rest.
            }
        })
    }

    // TODO - Handle all errors in the right way.
    fun manageError(error: Exception) {
        // Relies on App.instance having been set in App.onCreate.
        MessageManager.displayLongMessage(error.localizedMessage, App.instance.applicationContext)
    }

}

/*
 * Singleton that signs users in and out (by email and password, or through Facebook federated into
 * AWSMobileClient) and sends the AppSync GraphQL calls for likes, artist subscriptions and upload
 * records. Sign-in outcomes are published through the LiveData fields userState and
 * facebookFailed, posted from SDK callback threads. A Facebook login result flows from the
 * LoginManager callback registered in init into facebookSignIn, which federates the token with
 * AWS. If AppSyncManager.mAWSAppSyncClient is null, the safe-call chains skip the request and no
 * callback is ever invoked. addUserUpload creates the upload record first and starts the video
 * transfer only once that mutation succeeds.
 */
package com.quarelix.managers

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.AddArtistSubscriptionMutation
import com.amazonaws.amplify.generated.graphql.AddPlayLikeMutation
import com.amazonaws.amplify.generated.graphql.AddUserUploadMutation
import com.amazonaws.amplify.generated.graphql.DeleteArtistSubscriptionMutation
import com.amazonaws.amplify.generated.graphql.DeletePlayLikeMutation
import com.amazonaws.amplify.generated.graphql.GetLikedPlaysQuery
import com.amazonaws.amplify.generated.graphql.HelloMutation
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.quarelix.App
import com.quarelix.models.Play
import com.quarelix.utils.Constants
import com.quarelix.utils.extensions.default
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import type.UserUploadInput

object UserManager {
  /**
   * Created in init, and the Facebook login callback is registered on it. The Facebook SDK
   * delivers results through this manager only when activity results are forwarded to it.
   */
  var callbackManager: CallbackManager? = null
  /**
   * Becomes true after a cancelled or failed Facebook login or a failed federation. Nothing in
   * this object resets it to false.
   */
  var facebookFailed: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default(false)

  var userEmail: String? = null
  /**
   * Starts as GUEST. facebookSignIn sets it to SIGNED_IN, performHello sets it to the client's
   * current state, and logout sets it back to GUEST.
   */
  var userState: MutableLiveData<UserState> = MutableLiveData<UserState>().default(UserState.GUEST)
  var userId: MutableLiveData<String> = MutableLiveData<String>().default("")

  /**
   * Runs on first access to UserManager, so the Facebook callback exists only once something has
   * touched this object.
   */
  init {
    callbackManager = CallbackManager.Factory.create()
    LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
      override fun onSuccess(loginResult: LoginResult) {
        // No completion callback is passed here, so this path reports its outcome only through
        // userState or facebookFailed.
        facebookSignIn(loginResult.accessToken.token, null)
      }

      override fun onCancel() {
        facebookFailed.postValue(true)
      }

      override fun onError(exception: FacebookException) {
        facebookFailed.postValue(true)
        MessageManager.displayLongMessage(exception.localizedMessage, App.instance.applicationContext)
      }
    })
  }

  fun facebookSignIn(token: String, callback: (()->Unit)?){
    // The provider key names the Facebook identity provider for the federated token.
    AWSMobileClient.getInstance().federatedSignIn("graph.facebook.com", token, object : Callback<UserStateDetails> {
      override fun onResult(userStateDetails: UserStateDetails) {

        // The login is logged before the branch, so both outcomes are recorded along with a
        // success flag.
        AnalyticsManager.logLogin("facebook", userStateDetails.userState == UserState.SIGNED_IN)
          // Only SIGNED_IN is posted. Any other returned state counts as a failure and leaves
          // userState unchanged, but the callback runs in both branches.
          if(userStateDetails.userState == UserState.SIGNED_IN){
            userState.postValue(userStateDetails.userState)
            callback?.invoke()
          }else{
            facebookFailed.postValue(true)
            callback?.invoke()
          }
      }

      override fun onError(e: Exception?) {
        facebookFailed.postValue(true)
        MessageManager.displayLongMessage(e?.localizedMessage ?: "", App.instance.applicationContext)
        callback?.invoke()
      }
    })
  }

  fun signIn(email: String, password: String, callback: ((success: Boolean)->Unit)?) {
    AWSMobileClient.getInstance().signIn(email, password, null, UserManagerSignInClosure(email, callback))
  }

  fun signUp(email: String, password: String, callback: ((success: Boolean) -> Unit)?) {
    AWSMobileClient.getInstance().signUp(email,password, HashMap<String, String>(), null, UserManagerSignUpClosure(email, password, callback))
  }

  fun logout() {
    // Signs out of both AWS and Facebook, then posts GUEST. Because postValue is asynchronous,
    // observers see the change later.
    AWSMobileClient.getInstance().signOut()
    LoginManager.getInstance().logOut()
    userState.postValue(UserState.GUEST)
    AnalyticsManager.logLogout()
  }

  fun performHello(callback: ((success: Boolean)->Unit)?){
    AppSyncManager.mAWSAppSyncClient?.mutate(HelloMutation("android"))?.enqueue(object: GraphQLCall.Callback<HelloMutation.Data>() {
      override fun onResponse(response: Response<HelloMutation.Data>) {
        // Any response, even one carrying GraphQL errors, refreshes userState from the client and
        // reports true.
        userState.postValue(AWSMobileClient.getInstance().currentUserState().userState)
        callback?.invoke(true)
      }
      override fun onFailure(e: ApolloException) {
        callback?.invoke(false)
      }
    })
  }

  fun getMyLikes(callback: ((myPlays: List<Play>?) -> Unit)?){
    // NETWORK_ONLY bypasses the AppSync cache, so the result reflects server state, capped at
    // Constants.PLAYS_LIMIT.
    AppSyncManager.mAWSAppSyncClient?.query(GetLikedPlaysQuery(Constants.PLAYS_LIMIT, null))?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(object: GraphQLCall.Callback<GetLikedPlaysQuery.Data>() {
        override fun onResponse(response: Response<GetLikedPlaysQuery.Data>) {
            val data = response.data()
            // Convert each generated query item into the app's Play model via a JSON round trip
            val myPlays = data?.getLikedPlays()?.plays()?.map {
                val gson = GsonBuilder().create()
                gson.fromJson(gson.toJson(it), Play::class.java)
            }

            // The list is null both on failure and when the response has no data. An empty server
            // list arrives as an empty list.
            callback?.invoke(myPlays)
        }

        override fun onFailure(e: ApolloException) {
            AppSyncManager.manageError(e)
            callback?.invoke(null)
        }
    })
  }

  fun likePlay(playId: String, callback: ((success: Boolean)->Unit)?) {
    AppSyncManager.mAWSAppSyncClient?.mutate(AddPlayLikeMutation(playId))?.enqueue(object: GraphQLCall.Callback<AddPlayLikeMutation.Data>() {
      override fun onResponse(response: Response<AddPlayLikeMutation.Data>) {
        callback?.invoke(true)
      }
      override fun onFailure(e: ApolloException) {
        AppSyncManager.manageError(e)
        callback?.invoke(false)
      }
    })
  }

  fun unlikePlay(playId: String, callback: ((success: Boolean)->Unit)?) {
    // Result handling for unlike, subscribe and unsubscribe is delegated to the closure classes
    // passed to enqueue.
    AppSyncManager.mAWSAppSyncClient?.mutate(DeletePlayLikeMutation(playId))?.enqueue(UserManagerUnlikePlayClosure(callback))
  }

  fun subscribe(artistId: String, callback: ((success: Boolean)->Unit)?) {
    AppSyncManager.mAWSAppSyncClient?.mutate(AddArtistSubscriptionMutation(artistId))?.enqueue(UserManagerSubscribeClosure(callback))
  }

  fun unsubscribe(artistId: String, callback: ((success: Boolean)->Unit)?) {
    AppSyncManager.mAWSAppSyncClient?.mutate(DeleteArtistSubscriptionMutation(artistId))?.enqueue(UserManagerUnsubscribeClosure(callback))
  }

  fun addUserUpload(videoPath: String, venue: String, djays: String, date: Date) {

    // Progress is reset to 0 before any request is sent.
    UploadManager.progress.postValue(0)
    // Writes the date in UTC with a literal Z suffix. For example, a local 14:30 in a UTC+2 zone
    // is written as 12:30:00Z.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val dateString = dateFormat.format(date)

    // The same filename goes into the record's mediaURL and into uploadVideo, so the stored record
    // points at the file being uploaded.
    val filename = UploadManager.uniqueFilenameInUserFolder(".mp4")
    val path = UploadManager.generatedFilePath(filename)
    val userUpload = UserUploadInput.builder()
            .date(dateString)
            .mediaURL(path)
            .performerNames(djays)
            .venueName(venue)
            .build()

    AppSyncManager.mAWSAppSyncClient?.mutate(AddUserUploadMutation(userUpload))?.enqueue(object: GraphQLCall.Callback<AddUserUploadMutation.Data>() {
      override fun onResponse(response: Response<AddUserUploadMutation.Data>) {
        // The video transfer starts only after the record has been created.
        UploadManager.uploadVideo(videoPath, filename)
      }
      override fun onFailure(e: ApolloException) {
        AppSyncManager.manageError(e)
        // Posting 100 ends the progress display even though no video was sent.
        UploadManager.progress.postValue(100)
      }
    })
  }

}

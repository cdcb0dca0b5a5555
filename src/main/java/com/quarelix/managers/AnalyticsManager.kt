/*
 * Sends each user action to three analytics back ends, in the same order: an AWS Pinpoint event, a
 * Facebook App Events entry and a Crashlytics Answers event. Every log method builds one event
 * name from AnalyticsEvent plus optional AnalyticsParameter keys, then repeats that name and data
 * in each back end's own format. The shared state is the Pinpoint manager, which some outside code
 * must assign (it starts null, and until then the Pinpoint steps do nothing), and the Facebook
 * logger, created when the object is first used. setAnalyticsUser ties later events to a user id.
 */
package com.quarelix.managers

import android.os.Bundle

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent
import com.crashlytics.android.answers.SignUpEvent
import com.quarelix.App
import com.quarelix.enums.AnalyticsEvent
import com.quarelix.enums.AnalyticsParameter
import com.facebook.appevents.AppEventsLogger

/**
 * Handles all the analytics logging functions.
 */
object AnalyticsManager {
    /**
     * Starts null and is never assigned here; every Pinpoint step below goes through safe calls,
     * so while it stays null, events reach only the Facebook and Answers back ends.
     */
    var pinpointManager: PinpointManager? = null
    /**
     * Built once, when the object is first initialised, from the application context. App.instance
     * therefore has to be ready before any member of this object is touched, or initialisation
     * fails before any logging runs.
     */
    var logger: AppEventsLogger? = AppEventsLogger.newLogger(App.instance.applicationContext)

    /**
     * Attaches userId to both back ends that keep a user identity. The Facebook id is set through
     * a static call, so it holds for every logger. For Pinpoint, the current endpoint gets a fresh
     * EndpointProfileUser that carries only this id, and then the profile is pushed back so that
     * later events are linked to the user. Answers gets no user id here.
     */
    fun setAnalyticsUser(userId: String) {
        AppEventsLogger.setUserID(userId)
        // Stays null when the manager or its targeting client is missing; the assignment and
        // update below then skip through their safe calls.
        val endpointProfile = pinpointManager?.targetingClient?.currentEndpoint()
        val endpointProfileUser = EndpointProfileUser()
        endpointProfileUser.userId = userId
        // Replaces the whole user object rather than editing it, so any other field the endpoint's
        // previous user held is not carried over.
        endpointProfile?.user = endpointProfileUser
        // Sends the changed profile; without this call the new user id stays only on the local
        // endpoint object.
        pinpointManager?.targetingClient?.updateEndpointProfile(endpointProfile)
    }

    /**
     * Records that a video was viewed, keyed by playId. This method is the model for all the
     * others: a Pinpoint event with string attributes, a Facebook Bundle with the same keys, and
     * then an Answers content-view event in which the event name is used as both content name and
     * type, and the id is used as content id.
     */
    fun logVideoView(playId: String) {
        // createEvent returns a builder-style event, and withAttribute adds a string key and value
        // to it; the safe calls leave event null if Pinpoint is not set up.
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.VIDEO_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        // Recording only queues the event on the client; the following submitEvents asks Pinpoint
        // to send what is queued, so each log call tries to send at once instead of waiting for a
        // batch.
        pinpointManager?.analyticsClient?.recordEvent(event)
        // Called after every single record, so a flush is requested once per logged action.
        pinpointManager?.analyticsClient?.submitEvents()

        // A new Bundle per call carries the Facebook parameters; the keys match the Pinpoint
        // attribute names so the back ends can be compared.
        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        // Skipped silently if logger is null; the Answers call below still runs.
        logger?.logEvent(AnalyticsEvent.VIDEO_VIEW.toString(), params)

        // Answers.getInstance() is not null-guarded as the other two back ends are, so this step
        // depends on Answers having been set up before logging.
        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.VIDEO_VIEW.toString())
                .putContentType(AnalyticsEvent.VIDEO_VIEW.toString())
                .putContentId(playId))
    }

    /**
     * Same three-way pattern as logVideoView, for an artist page, with artistId sent under the
     * ARTIST_ID key and as the Answers content id.
     */
    fun logArtistView(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.ARTIST_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.ARTIST_VIEW.toString(), params)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.ARTIST_VIEW.toString())
                .putContentType(AnalyticsEvent.ARTIST_VIEW.toString())
                .putContentId(artistId))
    }

    /**
     * Same three-way pattern for a set page: setId goes to Pinpoint and Facebook under SET_ID and
     * to Answers as the content id.
     */
    fun logSetView(setId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SET_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.SET_ID.toString(), setId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        params.putString(AnalyticsParameter.SET_ID.toString(), setId)
        logger?.logEvent(AnalyticsEvent.SET_VIEW.toString(), params)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.SET_VIEW.toString())
                .putContentType(AnalyticsEvent.SET_VIEW.toString())
                .putContentId(setId))
    }

    /**
     * A view with no id: Pinpoint gets a bare event, Facebook gets a null Bundle, and the Answers
     * content view has a name and type but no content id.
     */
    fun logLikedTracksView() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LIKED_TRACKS_VIEW.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        // Passing null instead of an empty Bundle logs the event name with no parameters.
        logger?.logEvent(AnalyticsEvent.LIKED_TRACKS_VIEW.toString(), null)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.LIKED_TRACKS_VIEW.toString())
                .putContentType(AnalyticsEvent.LIKED_TRACKS_VIEW.toString()))
    }

    /**
     * Logs the text typed into the feed search. Unlike the view methods, it uses an Answers custom
     * event, so the text is a custom attribute rather than a content id.
     */
    fun logSearchPlay(searchedText: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.USER_FEED_SEARCH.toString())
                ?.withAttribute(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText)
        logger?.logEvent(AnalyticsEvent.USER_FEED_SEARCH.toString(), params)

        // putCustomAttribute with a String value; Answers keeps it as text, matching the Pinpoint
        // and Facebook string values.
        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.USER_FEED_SEARCH.toString())
                .putCustomAttribute(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText))
    }

    /**
     * Same as logSearchPlay but under the SET_SEARCH event, for searches among sets; the searched
     * text travels under the same SEARCHED_TEXT key.
     */
    fun logSearchSet(searchedText: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SET_SEARCH.toString())
                ?.withAttribute(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        params.putString(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText)
        logger?.logEvent(AnalyticsEvent.SET_SEARCH.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.SET_SEARCH.toString())
                .putCustomAttribute(AnalyticsParameter.SEARCHED_TEXT.toString(), searchedText))
    }

    /**
     * Logs a request for another page of plays. count is sent as a string to Pinpoint, whose
     * attributes are strings, as an Int in the Facebook Bundle and as a Number to Answers. For
     * count = 3 that is "3", 3 and 3.
     */
    fun logGetMorePlays(count: Int) {
        // Int.toString turns the page count into the string form the Pinpoint attribute needs; a
        // negative count would pass through unchanged, as "-1" for example.
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.MORE_PLAY.toString())
                ?.withAttribute(AnalyticsParameter.PAGE.toString(), count.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        // putInt keeps the count numeric for Facebook, while logGetMoreDjayPlays sends its page as
        // a string under the same PAGE key.
        params.putInt(AnalyticsParameter.PAGE.toString(), count)
        logger?.logEvent(AnalyticsEvent.MORE_PLAY.toString(), params)

        // The Int overload of putCustomAttribute takes it as a Number, so Answers records a
        // numeric attribute.
        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.MORE_PLAY.toString())
                .putCustomAttribute(AnalyticsParameter.PAGE.toString(), count))
    }

    /**
     * Logs a feed load with no parameters: a bare Pinpoint event, a null Facebook Bundle and a
     * custom Answers event with only a name.
     */
    fun logGetUserFeed() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.GET_USER_FEED.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        logger?.logEvent(AnalyticsEvent.GET_USER_FEED.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.GET_USER_FEED.toString()))
    }

    /**
     * Logs a finished or ongoing playback with three values. playId and screenType are strings
     * everywhere. duration goes to Pinpoint as a string, to Facebook as an Int and to Answers as a
     * Number, so duration 45 gives "45", 45 and 45.
     */
    fun logVideoPlayed(playId: String, screenType: String, duration: Int) {
        // The chained withAttribute calls each return the same event, so all three attributes end
        // up on one Pinpoint event; if Pinpoint is not set up, the whole chain short-circuits to
        // null.
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.VIDEO_PLAYED.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
                ?.withAttribute(AnalyticsParameter.SCREEN_TYPE.toString(), screenType)
                ?.withAttribute(AnalyticsParameter.DURATION.toString(), duration.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        params.putString(AnalyticsParameter.SCREEN_TYPE.toString(), screenType)
        // Kept as an Int so Facebook receives a number rather than the string used for Pinpoint.
        params.putInt(AnalyticsParameter.DURATION.toString(), duration)
        logger?.logEvent(AnalyticsEvent.VIDEO_PLAYED.toString(), params)

        // The Answers event gets the same three keys; the order of the putCustomAttribute calls
        // does not matter because each adds a separate named attribute.
        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.VIDEO_PLAYED.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
                .putCustomAttribute(AnalyticsParameter.SCREEN_TYPE.toString(), screenType)
                .putCustomAttribute(AnalyticsParameter.DURATION.toString(), duration))
    }

    /**
     * Like logVideoView, but under SHARED_PLAY_VIEW, so views opened from a shared link can be
     * counted apart from ordinary ones.
     */
    fun logSharedPlayView(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SHARED_PLAY_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.SHARED_PLAY_VIEW.toString(), params)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.SHARED_PLAY_VIEW.toString())
                .putContentType(AnalyticsEvent.SHARED_PLAY_VIEW.toString())
                .putContentId(playId))
    }

    /**
     * Shared-link counterpart of logArtistView, using SHARED_ARTIST_VIEW with artistId as the id
     * in all three back ends.
     */
    fun logSharedArtistView(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SHARED_ARTIST_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.SHARED_ARTIST_VIEW.toString(), params)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.SHARED_ARTIST_VIEW.toString())
                .putContentType(AnalyticsEvent.SHARED_ARTIST_VIEW.toString())
                .putContentId(artistId))
    }

    /**
     * Shared-link counterpart of logSetView, using SHARED_SET_VIEW with setId as the id in all
     * three back ends.
     */
    fun logSharedSetView(setId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SHARED_SET_VIEW.toString())
                ?.withAttribute(AnalyticsParameter.SET_ID.toString(), setId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.SET_ID.toString(), setId)
        logger?.logEvent(AnalyticsEvent.SHARED_SET_VIEW.toString(), params)

        Answers.getInstance().logContentView(ContentViewEvent().putContentName(AnalyticsEvent.SHARED_SET_VIEW.toString())
                .putContentType(AnalyticsEvent.SHARED_SET_VIEW.toString())
                .putContentId(setId))
    }

    /**
     * Logs a like on a video; playId is sent under PLAY_ID to all three back ends, with Answers
     * receiving a custom event rather than a content view.
     */
    fun logVideoLike(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.VIDEO_LIKE.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.VIDEO_LIKE.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.VIDEO_LIKE.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId))
    }

    /**
     * The unlike mirror of logVideoLike, with identical keys but the VIDEO_UNLIKE name, so like
     * and unlike counts can be set against each other.
     */
    fun logVideoUnlike(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.VIDEO_UNLIKE.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.VIDEO_UNLIKE.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.VIDEO_UNLIKE.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId))
    }

    /**
     * Logs a share action on a video, keyed by playId in the same way as logVideoLike.
     */
    fun logVideoShare(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.VIDEO_SHARE.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.VIDEO_SHARE.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.VIDEO_SHARE.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId))
    }

    /**
     * Logs a subscribe to an artist; artistId goes under ARTIST_ID to all three back ends as a
     * plain string.
     */
    fun logSubscribe(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SUBSCRIBE.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.SUBSCRIBE.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.SUBSCRIBE.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * The unsubscribe mirror of logSubscribe: same key, UNSUBSCRIBE event name.
     */
    fun logUnsubscribe(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.UNSUBSCRIBE.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.UNSUBSCRIBE.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.UNSUBSCRIBE.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * A button tap with no data: a bare Pinpoint event, a null Facebook Bundle and a custom
     * Answers event with only a name.
     */
    fun logTrackIDButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.TRACK_ID_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.TRACK_ID_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.TRACK_ID_BUTTON.toString()))
    }

    /**
     * A parameterless event for opening the DJAY_LIST screen; it follows the same three steps as
     * logTrackIDButton.
     */
    fun logDjayList() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.DJAY_LIST.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.DJAY_LIST.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.DJAY_LIST.toString()))
    }

    /**
     * A parameterless event for the SET_LIST screen, built the same way as logDjayList.
     */
    fun logSetList() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SET_LIST.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.SET_LIST.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.SET_LIST.toString()))
    }

    /**
     * tabIndex is taken as a String, so it goes unchanged to all three back ends as text, and
     * Facebook gets putString rather than putInt.
     */
    fun logArtistTabSwitch(tabIndex: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.ARTIST_TAB_SWITCH.toString())
                ?.withAttribute(AnalyticsParameter.TAB_INDEX.toString(), tabIndex)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.TAB_INDEX.toString(), tabIndex)
        logger?.logEvent(AnalyticsEvent.ARTIST_TAB_SWITCH.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.ARTIST_TAB_SWITCH.toString())
                .putCustomAttribute(AnalyticsParameter.TAB_INDEX.toString(), tabIndex))
    }

    /**
     * Logs a tap on the Spotify play-out option for an artist, sending artistId under ARTIST_ID.
     */
    fun logPlayedItSpotify(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.PLAYED_IT_SPOTIFY.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.PLAYED_IT_SPOTIFY.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.PLAYED_IT_SPOTIFY.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * The same as logPlayedItSpotify but under the PLAYED_IT_DEEZER event name.
     */
    fun logPlayedItDeezer(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.PLAYED_IT_DEEZER.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.PLAYED_IT_DEEZER.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.PLAYED_IT_DEEZER.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * The same as logPlayedItSpotify but under the PLAYED_IT_APPLE_MUSIC event name.
     */
    fun logPlayedItApple(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.PLAYED_IT_APPLE_MUSIC.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.PLAYED_IT_APPLE_MUSIC.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.PLAYED_IT_APPLE_MUSIC.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * The back ends get different amounts of data. Pinpoint receives only the event name; Facebook
     * receives the method under METHOD; only Answers receives both method and success, through its
     * built-in login event.
     */
    fun logLogin(method: String, success: Boolean) {
        // No withAttribute follows, so neither method nor success is attached to the Pinpoint
        // event.
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LOGIN.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        // success is not put into the Bundle, so Facebook entries for failed and successful logins
        // look the same.
        params.putString(AnalyticsParameter.METHOD.toString(), method)
        logger?.logEvent(AnalyticsEvent.LOGIN.toString(), params)

        // LoginEvent is the built-in Answers login type, so this entry is not sent as a custom
        // event named LOGIN.
        Answers.getInstance().logLogin(LoginEvent().putMethod(method).putSuccess(success))
    }

    /**
     * Built like logLogin. Pinpoint gets the bare event and Facebook gets the method only, while
     * success reaches Answers alone.
     */
    fun logSignup(method: String, success: Boolean) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SIGNUP.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.METHOD.toString(), method)
        logger?.logEvent(AnalyticsEvent.SIGNUP.toString(), params)

        // SignUpEvent is the built-in Answers sign-up type and carries both method and success.
        Answers.getInstance().logSignUp(SignUpEvent().putMethod(method).putSuccess(success))
    }

    /**
     * A logout with no data; Answers records it as a custom event because no method or success
     * value is passed in.
     */
    fun logLogout() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LOGOUT.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.LOGOUT.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.LOGOUT.toString()))
    }

    /**
     * A button tap with no data, sent as a bare event to each back end.
     */
    fun logJoinTeamButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.JOIN_TEAM_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.JOIN_TEAM_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.JOIN_TEAM_BUTTON.toString()))
    }

    /**
     * Logs the follow-up step after the track-id button for a given video; playId is sent under
     * PLAY_ID to all three back ends.
     */
    fun logTrackIDButtonNext(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.TRACK_ID_BUTTON_NEXT.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.TRACK_ID_BUTTON_NEXT.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.TRACK_ID_BUTTON_NEXT.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId))
    }

    /**
     * A parameterless event for the send-video follow-up step, with no id attached in any back
     * end.
     */
    fun logSendVideoButtonNext() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.SEND_VIDEO_BUTTON_NEXT.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.SEND_VIDEO_BUTTON_NEXT.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.SEND_VIDEO_BUTTON_NEXT.toString()))
    }

    /**
     * Logs a report on a video, keyed by playId so the reports can be grouped by video.
     */
    fun logReportVideoButton(playId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.REPORT_VIDEO_BUTTON.toString())
                ?.withAttribute(AnalyticsParameter.PLAY_ID.toString(), playId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.PLAY_ID.toString(), playId)
        logger?.logEvent(AnalyticsEvent.REPORT_VIDEO_BUTTON.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.REPORT_VIDEO_BUTTON.toString())
                .putCustomAttribute(AnalyticsParameter.PLAY_ID.toString(), playId))
    }

    /**
     * Logs a report on an artist, keyed by artistId under ARTIST_ID.
     */
    fun logReportArtistButton(artistId: String) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.REPORT_ARTIST_BUTTON.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        logger?.logEvent(AnalyticsEvent.REPORT_ARTIST_BUTTON.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.REPORT_ARTIST_BUTTON.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId))
    }

    /**
     * A parameterless event for opening the legal link.
     */
    fun logLegalLink() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LEGAL_LINK.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.LEGAL_LINK.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.LEGAL_LINK.toString()))
    }

    /**
     * Logs a tap on the Facebook login button. It is separate from logLogin, which records the
     * outcome, while this records only the tap.
     */
    fun logFacebookLoginButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.FACEBOOK_LOGIN_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.FACEBOOK_LOGIN_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.FACEBOOK_LOGIN_BUTTON.toString()))
    }

    /**
     * Logs a tap on the email login button, with no parameters.
     */
    fun logEmailLoginButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.EMAIL_LOGIN_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.EMAIL_LOGIN_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.EMAIL_LOGIN_BUTTON.toString()))
    }

    /**
     * Logs a tap on the email sign-in button. Its name, EMAIL_SIGNIN_BUTTON, is a separate event
     * from EMAIL_LOGIN_BUTTON.
     */
    fun logEmailSignInButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.EMAIL_SIGNIN_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.EMAIL_SIGNIN_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.EMAIL_SIGNIN_BUTTON.toString()))
    }

    /**
     * Logs a request for more sets; no page number is passed, unlike logGetMorePlays(count).
     */
    fun logGetMoreSets() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.MORE_SETS.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.MORE_SETS.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.MORE_SETS.toString()))
    }

    /**
     * Logs a request for more djays, with no page number.
     */
    fun logGetMoreDjays() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.MORE_DJAYS.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.MORE_DJAYS.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.MORE_DJAYS.toString()))
    }

    /**
     * An overload of logGetMorePlays(count) that uses the same MORE_PLAY name but no PAGE value.
     * Reports therefore see MORE_PLAY entries both with and without a page, depending on which
     * overload the caller picks.
     */
    fun logGetMorePlays() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.MORE_PLAY.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()
        
        logger?.logEvent(AnalyticsEvent.MORE_PLAY.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.MORE_PLAY.toString()))
    }

    /**
     * Logs paging through one artist's plays. Both artistId and page are attached in every back
     * end, but page is a string for Pinpoint and Facebook and a Number for Answers, so page 2
     * gives "2", "2" and 2.
     */
    fun logGetMoreDjayPlays(artistId: String, page: Int) {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.GET_MORE_DJAYS_PLAYS.toString())
                ?.withAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
                ?.withAttribute(AnalyticsParameter.PAGE.toString(), page.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        val params = Bundle()
        params.putString(AnalyticsParameter.ARTIST_ID.toString(), artistId)
        // Sent as a string, whereas logGetMorePlays puts its page count into the Bundle as an Int
        // under the same PAGE key.
        params.putString(AnalyticsParameter.PAGE.toString(), page.toString())
        logger?.logEvent(AnalyticsEvent.GET_MORE_DJAYS_PLAYS.toString(), params)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.GET_MORE_DJAYS_PLAYS.toString())
                .putCustomAttribute(AnalyticsParameter.ARTIST_ID.toString(), artistId)
                .putCustomAttribute(AnalyticsParameter.PAGE.toString(), page))
    }

    /**
     * Logs the OK choice on the terms-and-conditions alert shown at login. Its name has no log
     * prefix, but it follows the same three-step pattern.
     */
    fun loginTermsAndConditionsAlertOkButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_OK_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_OK_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_OK_BUTTON.toString()))
    }

    /**
     * Logs the cancel choice on the same terms-and-conditions alert, so the OK and cancel events
     * can be counted against each other.
     */
    fun loginTermsAndConditionsAlertCancelButton() {
        val event = pinpointManager?.analyticsClient?.createEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_CANCEL_BUTTON.toString())
        pinpointManager?.analyticsClient?.recordEvent(event)
        pinpointManager?.analyticsClient?.submitEvents()

        logger?.logEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_CANCEL_BUTTON.toString(), null)

        Answers.getInstance().logCustom(CustomEvent(AnalyticsEvent.LOGIN_TERMS_AND_CONDITIONS_ALERT_CANCEL_BUTTON.toString()))
    }
}

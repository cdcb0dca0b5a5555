/*
 * Names every analytics event as an enum constant paired with the exact string that identifies it.
 * Callers pass a constant, and its string form comes from toString below. That string is what
 * appears wherever the event is printed or concatenated. Constants carry no behaviour beyond their
 * stored value.
 */
package com.quarelix.enums

/**
 * Analytics events collection.
 */
// TODO - Add the activity all this values are related as a subtitle to gather attention.
enum class AnalyticsEvent(val value: String) {
    /**
     * Each value is written in PascalCase, while the constant uses upper snake case, so the two
     * spellings never match directly.
     */
    VIDEO_VIEW("VideoView"),
    ARTIST_VIEW("ArtistView"),
    SET_VIEW("SetView"),
    LIKED_TRACKS_VIEW("LikedTracksView"),
    USER_FEED_SEARCH("UserFeedSearch"),
    SET_SEARCH("SetSearch"),
    MORE_PLAY("MorePlay"),
    GET_USER_FEED("GetUserFeed"),
    VIDEO_PLAYED("VideoPlayed"),
    SHARED_PLAY_VIEW("SharedPlayView"),
    SHARED_ARTIST_VIEW("SharedArtistView"),
    SHARED_SET_VIEW("SharedSetView"),
    VIDEO_LIKE("VideoLike"),
    VIDEO_UNLIKE("VideoUnlike"),
    VIDEO_SHARE("VideoShare"),
    SUBSCRIBE("Subscribe"),
    UNSUBSCRIBE("Unsubscribe"),
    TOUCHED_CAMERA_BUTTON("TouchedCameraButton"),
    DJAY_LIST("DjayList"),
    SET_LIST("SetList"),
    ARTIST_TAB_SWITCH("ArtistTabSwitch"),
    /**
     * These three entries record which external streaming service a play was opened in, one
     * constant per service.
     */
    PLAYED_IT_SPOTIFY("PlayedItSpotify"),
    PLAYED_IT_APPLE_MUSIC("PlayedItAppleMusic"),
    PLAYED_IT_DEEZER("PlayedItDeezer"),
    LOGIN("Login"),
    SIGNUP("SignUp"),
    LOGOUT("Logout"),
    JOIN_TEAM_BUTTON("JoinTeamButton"),
    TRACK_ID_BUTTON_NEXT("TrackIDButtonNext"),
    TRACK_ID_BUTTON("TrackIDButton"),
    SEND_VIDEO_BUTTON_NEXT("SendVideoButtonNext"),
    SEND_VIDEO_BUTTON_LIBRARY("SendVideoButtonLibrary"),
    SEND_VIDEO_BUTTON_CAMERA("SendVideoButtonCamera"),
    SEND_VIDEO_BUTTON_CANCEL("SendVideoButtonCancel"),
    MUTE_BUTTON("MuteButton"),
    TOUCHED_VIDEO("TouchedVideo"),
    HOLD_VIDEO("HoldVideo"),
    REPORT_VIDEO_BUTTON("ReportVideoButton"),
    REPORT_ARTIST_BUTTON("ReportArtistButton"),
    LEGAL_LINK("LegalLink"),
    FACEBOOK_LOGIN_BUTTON("FacebookLoginButton"),
    EMAIL_LOGIN_BUTTON("EmailLoginButton"),
    EMAIL_SIGNIN_BUTTON("EmailSiginInButton"),
    MORE_SETS("MoreSets"),
    MORE_DJAYS("MoreDjays"),
    LOGIN_ALERT_OK_BUTTON("LoginAlertOkButton"),
    LOGIN_TERMS_AND_CONDITIONS_ALERT_OK_BUTTON("LoginTermsAndConditionsAlertOkButton"),
    LOGIN_TERMS_AND_CONDITIONS_ALERT_CANCEL_BUTTON("LoginTermsAndConditionsAlertCancelButton"),
    /**
     * This semicolon ends the entry list, and Kotlin requires it before the enum can declare the
     * toString override.
     */
    GET_MORE_DJAYS_PLAYS("GetMoreDjayPlays");

    /**
     * Enumerated value.
     *
     * @return enum as string value.
     */
    override fun toString(): String {
        // Returning value means a template such as "$event" yields "VideoView" rather than
        // "VIDEO_VIEW", while name still gives the constant name.
        return value
    }
}

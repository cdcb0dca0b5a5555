package com.quarelix.enums

/**
 * All parameters used for analytics.
 */
// TODO - Add the activity all this values are related as a subtitle to gather attention.
enum class AnalyticsParameter(val value: String) {
    PLAY_ID("play_id"),
    ARTIST_ID("artist_id"),
    SET_ID("set_id"),
    SCREEN_TYPE("screen_type"),
    DURATION("duration"),
    SEARCHED_TEXT("searched_text"),
    PAGE("page"),
    TAB_INDEX("tab_index"),
    METHOD("method");

    /**
     * Enumerated value.
     *
     * @return enum as string value.
     */
    override fun toString(): String {
        // Gives the snake_case key, so "${AnalyticsParameter.PLAY_ID}" is "play_id", not
        // "PLAY_ID".
        return value
    }
}

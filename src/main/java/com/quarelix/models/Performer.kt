/*
 * Holds the same eleven fields as Artist, but in a plain class rather than a data class.
 */
package com.quarelix.models

/**
 * Every property starts as null and has a private setter, so code outside Performer can only read
 * it.
 */
class Performer {
    var djaymojiUrl: String? = null
        private set
    var id: String? = null
        private set
    var image: String? = null
        private set
    var name: String? = null
        private set
    var playedItAppleMusicUrl: String? = null
        private set
    var playedItDeezerUrl: String? = null
        private set
    var playedItSpotifyUrl: String? = null
        private set
    var setsCount: Int? = null
        private set
    var subscribed: Boolean? = null
        private set
    var subscribersCount: Int? = null
        private set
    var type: String? = null
        private set
}

/*
 * Artist data whose fields are read-only except subscribed, which can be changed in place; the
 * last six fields default to null, so callers may omit them.
 */
package com.quarelix.models

data class Artist(
        val id: String?,
        val name: String?,
        val image: String?,
        var subscribed: Boolean?,
        val subscribersCount: Int?,
        val setsCount: Int? = null,
        val djaymojiUrl: String? = null,
        val type: String? = null,
        val playedItDeezerUrl: String? = null,
        val playedItAppleMusicUrl: String? = null,
        val playedItSpotifyUrl: String? = null
        )

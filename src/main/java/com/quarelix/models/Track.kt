/*
 * A track's artists and identifiers; every property defaults to null.
 */
package com.quarelix.models

class Track {
	val artists: List<Artist>? = null
	val id: String? = null
	val image: String? = null
	val isrc: String? = null
	val name: String? = null
	val spotifyId: String? = null
}

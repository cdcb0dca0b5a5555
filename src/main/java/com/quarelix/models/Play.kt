/*
 * A play whose every field may be null, so callers must check each before use.
 */
package com.quarelix.models

data class Play(
	val id: String? = null,
	val track: Track? = null,
	val medias: List<Media>? = null,
	var liked: Boolean? = null,
	val duration: Int? = null,
	val set: String? = null,
	val date: String? = null,
	val performers: List<Performer>? = null,
	val venues: List<Venue>? = null,
	val user: User? = null,
) {
	/**
	 * True when track is null.
	 */
	val isUnidentified
		get() = track == null
}

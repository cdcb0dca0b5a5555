/*
 * A set's metadata with identified versus total track counts; each property is a read-only val
 * defaulting to null.
 */
package com.quarelix.models

class PlaysSet {
	val date: String? = null
	val duration: Int? = null
	val id: String? = null
	val identifiedTracksCount: Int? = null
	val name: String? = null
	val performers: List<Performer>? = null
	val thumbnail: String? = null
	val totalTracksCount: Int? = null
	val venues: List<Venue>? = null
}

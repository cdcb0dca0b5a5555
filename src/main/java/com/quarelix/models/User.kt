/*
 * A user's profile and playlist, subscriber and subscription counts; each property is read-only
 * and defaults to null.
 */
package com.quarelix.models

class User {
	val createdAt: String? = null
	val email: String? = null
	val id: String? = null
	val image: String? = null
	val isDj: Boolean? = null
	val name: String? = null
	val phone: String? = null
	val playlistsCount: Int? = null
	val subscribersCount: Int? = null
	val subscriptionsCount: Int? = null
}

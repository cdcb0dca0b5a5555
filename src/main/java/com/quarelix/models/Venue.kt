/*
 * A venue's id, image and name, each defaulting to null.
 */
package com.quarelix.models

class Venue {
	val id: String? = null
	val image: String? = null
	val name: String? = null
}

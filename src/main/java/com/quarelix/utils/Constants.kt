/*
 * Shared tuning values: a debounce delay, a retry cap, and page sizes for plays and sets.
 */
package com.quarelix.utils

class Constants {
	companion object {
		const val DEBOUNCE_TIME = 500L

		const val MAX_RETRY = 2

		const val PLAYS_LIMIT = 20

		const val SETS_LIMIT = 20
	}
}

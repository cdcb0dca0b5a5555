/*
 * Copies any object into type T through a Gson JSON round trip.
 */
package com.quarelix.utils.extensions

import com.google.gson.GsonBuilder

private inline fun <reified T> Any.mapTo(): T {
    val gson = GsonBuilder().create()
    val json = gson.toJson(this)
    return gson.fromJson(json, T::class.java)
}

package com.quarelix.interfaces

import com.quarelix.models.Artist

/**
 * Listens djay selection changes.
 */
interface OnDjayListener {

    /**
     * On djay click event, it propagates the djay that is been clicked.
     *
     * @param artist any djay object.
     */
    fun onDjayClick(artist: Artist)

}

package com.quarelix.interfaces

/**
 * Listens sets selection changes.
 */
interface OnSetListener {

    /**
     * On artist sets click event, it propagates the artist listed setId selected and its title.
     *
     * @param setId selected set identifier.
     * @param setTitle selected set title
     */
    fun onArtistSetsClick(setId: String, setTitle: String)
}

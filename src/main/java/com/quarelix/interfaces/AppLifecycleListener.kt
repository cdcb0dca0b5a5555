package com.quarelix.interfaces

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.quarelix.managers.ArtistsManager
import com.quarelix.managers.SetsManager
import com.quarelix.managers.TracksManager

/**
 * Observer to handle foreground and background app's events.
 */
class AppLifecycleListener: LifecycleObserver {

    /**
     * Fires every time the application is in foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // ON_START from ProcessLifecycleOwner fires when the first activity starts, both at launch
        // and on return from background, so these reloads run in both cases, in this order.
        TracksManager.reloadTracksIfNeeded()
        SetsManager.reloadSetsIfNeeded()
        ArtistsManager.reloadArtistsIfNeeded()
    }

    /**
     * Fires every time the application is in background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() { }

}

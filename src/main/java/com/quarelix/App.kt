package com.quarelix

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.quarelix.interfaces.AppLifecycleListener

import androidx.lifecycle.ProcessLifecycleOwner

import io.fabric.sdk.android.Fabric

/**
 * Main app class, it handles and stores all basic info.
 */
class App : Application() {

    /* Lifecycle observer. */
    private val lifecycleListener = AppLifecycleListener()

    companion object {
        // Reading this before onCreate has run throws UninitializedPropertyAccessException.
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        /* Init crashlytics.*/
        Fabric.with(this, Crashlytics())
        // Assigned after Crashlytics starts and before the observer is added, so code reached from
        // lifecycle callbacks can read App.instance.
        instance = this
        /* Set lifecycle listener. */
        setupLifecycleListener()
    }

    /**
     * Setup application lifecycle listener.
     */
    private fun setupLifecycleListener() {
        /* Set lifecycle listener. */
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

}

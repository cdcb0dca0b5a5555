package com.quarelix.managers

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.quarelix.R
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

object MessageManager {
    /**
     * A weak reference keeps this object from holding a closed screen's view alive.
     */
    private var currentView: WeakReference<View>? = null

    /**
     * Displays a short error message.
     *
     * @param text the text to display
     */
    fun displayShortMessage(text: String, context: Context) {
        displayMessage(text, context, Snackbar.LENGTH_SHORT)
    }

    /**
     * Displays a long error message.
     *
     * @param text the text to display
     */
    fun displayLongMessage(text: String, context: Context) {
        displayMessage(text, context, Snackbar.LENGTH_LONG)
    }

    /**
     * Displays an error message.
     *
     * @param text     the text to display
     * @param length   length of display
     */
    private fun displayMessage(text: String, context: Context?, length: Int) {
        val view = currentView?.get()
        // With no context, or no view set or still alive, the message is silently dropped.
        if (context != null && view != null) {
            val snackBar = Snackbar.make(view, text, length)
            snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            val sbView = snackBar.view
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))

            val mainHandler = Handler(context.mainLooper)

            val myRunnable = Runnable {
                // The OK action lets the user dismiss the message before its length runs out.
                snackBar.setAction(R.string.loginalert_ok) {
                    snackBar.dismiss()
                }.show()
            }
            // Showing is posted to the main looper, so callers on any thread can use this.
            mainHandler.post(myRunnable)
        }
    }

    fun setCurrentView(currentView: WeakReference<View>) {
        MessageManager.currentView = currentView
    }
}

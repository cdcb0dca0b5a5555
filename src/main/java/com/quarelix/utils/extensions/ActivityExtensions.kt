/*
 * Activity helpers that show or hide the soft keyboard for the currently focused view and tint the
 * status bar; each does nothing when focus, the input service or the window is missing.
 */
package com.quarelix.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager

fun AppCompatActivity.openKeyboard() {
    val imm =
        applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    currentFocus?.let {
        imm?.run {
            toggleSoftInputFromWindow(it.windowToken, InputMethodManager.SHOW_FORCED, 0)
        }
    }
}

fun AppCompatActivity.closeKeyboard() {
    val imm =
        applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    currentFocus?.let {
        imm?.run {
            hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

fun AppCompatActivity.changeStatusBarColor(color: Int) {
    // The color argument is a resource id, which is resolved to a color value before it is
    // assigned.
    this.window?.let { window ->
        window.statusBarColor = ContextCompat.getColor(this, color)
    }
}

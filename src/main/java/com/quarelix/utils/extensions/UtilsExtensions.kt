/*
 * Small helpers for collection emptiness checks, email validation and reacting to finished
 * EditText edits.
 */
package com.quarelix.utils.extensions

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText

fun <E, T : Collection<E>> T?.whenNotNullNorEmpty(func: (T) -> Unit) {
    // A null receiver makes isEmpty() yield null, and null != false, so both null and empty
    // collections return early.
    if (this?.isEmpty() != false) return
    func(this)
}

fun <E, T : Collection<E>> T?.whenNullOrEmpty(func: (T?) -> Unit) {
    if (this == null || this.isEmpty())
        func(this)
}

/**
 * An empty string fails before the pattern runs.
 */
fun String.isValidEmail(): Boolean =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Gets the text after every change, as a String.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/*
 * Gives FragmentActivity the same keyboard show and hide helpers, lets a Fragment hide the
 * keyboard through its own root view, and shows a login prompt from a Fragment. The prompt's OK
 * button dismisses the dialog and then opens the login screen only when the host is MainActivity;
 * Cancel only dismisses it.
 */
package com.quarelix.utils.extensions

import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quarelix.R
import com.quarelix.views.activities.MainActivity

fun FragmentActivity.closeKeyboard() {
    val imm =
        applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    currentFocus?.let {
        imm?.run {
            hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

fun FragmentActivity.openKeyboard() {
    val imm =
        applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    currentFocus?.let {
        imm?.run {
            toggleSoftInputFromWindow(it.windowToken, InputMethodManager.SHOW_FORCED, 0)
        }
    }
}

fun Fragment.closeKeyboard() {
    context?.applicationContext?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)?.let{
        (it as InputMethodManager).run {
            view?.let {
                // Keys off the fragment's own root view rather than the activity's focused view;
                // before the view exists, nothing happens.
                hideSoftInputFromWindow(it.applicationWindowToken, 0)
            }
        }
    }
}

fun Fragment.showUserNotConnectedDialog() {
    // A fragment with no activity shows no dialog.
    activity?.let {
        AlertDialog.Builder(it, R.style.Theme_AppCompat_Dialog)
            .setTitle(it.getString(R.string.loginalert_title))
            .setMessage(it.getString(R.string.loginalert_message))
            .setPositiveButton(
                it.getString(R.string.loginalert_ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Other hosts just close the dialog.
                    if(it is MainActivity) {
                        it.showLoginFragment()
                    }
                }
            )
            .setNegativeButton(
                it.getString(R.string.loginalert_cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
            )
            .show()
    }
}

/*
 * Opens the app whose package is appUrl when the package manager can launch it. Otherwise it opens
 * url with an ACTION_VIEW intent.
 */
package com.quarelix.views.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

class DjayDescriptionFragmentSetupIconClosure(private val url: String,
                            private val fragment: DjayDescriptionFragment,
                            private val icon: ImageView,
                            private val appUrl: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no context, pm is null, so the launch intent is null and the url fallback is used.
        val pm = fragment.context?.packageManager
        var resolved = false
        var intent: Intent? = pm?.getLaunchIntentForPackage(appUrl)
        if (intent != null) {
            resolved = true
            fragment.startActivity(intent)
        }
        // Fall back to opening the url when the app is not installed
        if (!resolved) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        }
    }
}

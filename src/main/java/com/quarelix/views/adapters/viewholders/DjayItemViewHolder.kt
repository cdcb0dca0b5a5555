/*
 * Binds one artist row in a RecyclerView list. The holder looks up its image and text views once,
 * when it is built. configDjayItem then fills those views for the given artist and sets a row
 * click that reports the artist to the listener.
 */
package com.quarelix.views.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quarelix.R
import com.quarelix.interfaces.OnDjayListener
import com.quarelix.models.Artist

class DjayItemViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {

    private val djayImage = view.findViewById<ImageView>(R.id.item_djay_image)
    private val djayText = view.findViewById<TextView>(R.id.item_djay_text)

    fun configDjayItem(context: Context?, artist: Artist, listener: OnDjayListener) {
        // Glide needs a Context, so when it is null no load starts and this recycled view keeps
        // whatever image it last showed.
        context?.let {
            Glide
                .with(it)
                .load(artist.djaymojiUrl ?: R.drawable.djay_placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(32)))
                .into(djayImage)
        }
        djayText.text = artist.name
        view.setOnClickListener {
            // Clicks on an artist without an id are ignored, so the listener never receives an
            // artist whose id is null.
            if (artist.id != null) {
                listener.onDjayClick(artist)
            }
        }
    }
}

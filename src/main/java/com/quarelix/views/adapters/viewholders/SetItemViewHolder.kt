/*
 * Binds one set row in a RecyclerView list. The holder finds its cover image and three text views
 * once, when it is built. configItemSet loads the cover through Glide and fills the artist, venue
 * and date text. It also sets a row click that passes the set's id and name to an optional
 * listener.
 */
package com.quarelix.views.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quarelix.R
import com.quarelix.interfaces.OnSetListener
import com.quarelix.models.PlaysSet

import org.joda.time.DateTime

class SetItemViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {

    private val coverImage = view.findViewById<ImageView>(R.id.sets_cover_image)
    private val artistText = view.findViewById<TextView>(R.id.sets_artist)
    private val albumText = view.findViewById<TextView>(R.id.sets_album)
    private val dateText = view.findViewById<TextView>(R.id.sets_date)

    fun configItemSet(set: PlaysSet, context: Context, listener: OnSetListener?) {
        Glide.with(context).load(set.thumbnail)
            .apply(RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(coverImage)
        // The text after the last '@' is dropped, so "Name@x" shows as "Name", and a name with no
        // '@' is shown whole.
        artistText.text = set.name?.substringBeforeLast('@')
        // Only the first venue is shown, and a null or empty venue list leaves this text empty.
        albumText.text = set.venues?.firstOrNull()?.name
        // The date text is parsed here, after the image and the other text are already set, and
        // text it cannot parse throws IllegalArgumentException.
        val date = DateTime.parse(set.date)
        // The date shows as the day number, then the short month name in the default locale, then
        // the year.
        dateText.text = "${date.dayOfMonth().asText} ${date.monthOfYear()
            .asShortText} ${date.year().get()}"
        view.setOnClickListener {
            // The listener fires only when both the id and the name are non-null, and it receives
            // the full name, including any '@' part.
            set.id?.let {
                set.name?.let { name ->
                    listener?.onArtistSetsClick(
                        it,
                        name
                    )
                }
            }
        }
    }
}

/*
 * Shows a list of artists in a RecyclerView, each row inflated from item_djay and filled by
 * DjayItemViewHolder with the context, the artist and the click listener. The list is handed in
 * through setData. getItemViewType returns the ordinal of the single ViewType for every position,
 * and onCreateViewHolder and onBindViewHolder map that number back to the enum to choose what to
 * build and bind.
 */
package com.quarelix.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quarelix.R
import com.quarelix.interfaces.OnDjayListener
import com.quarelix.models.Artist
import com.quarelix.views.adapters.viewholders.DjayItemViewHolder

class DjayAdapter(private val context: Context?, private val listener: OnDjayListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ViewType { DJAY_VIEW_TYPE }

    /**
     * Holds the caller's list itself, not a copy, and each element is cast to Artist when its row
     * is bound.
     */
    private var data: List<Any> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.values()[viewType]) {
            ViewType.DJAY_VIEW_TYPE -> DjayItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_djay, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (ViewType.values()[getItemViewType(position)]) {
            ViewType.DJAY_VIEW_TYPE -> (viewHolder as DjayItemViewHolder)
                .configDjayItem(context, data[position] as Artist, listener)
        }
    }

    override fun getItemViewType(position: Int): Int =
        ViewType.DJAY_VIEW_TYPE.ordinal

    override fun getItemCount(): Int =
        data.size

    fun setData(data: List<Any>) {
        this.data = data
    }

}

/*
 * Shows a list of played sets in a RecyclerView, each row inflated from item_sets and filled by
 * SetItemViewHolder with the set, the context and an optional listener. Items arrive through
 * setData, and the number from getItemViewType is mapped back to ViewType to pick the holder to
 * create and bind.
 */
package com.quarelix.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quarelix.R
import com.quarelix.interfaces.OnSetListener
import com.quarelix.models.PlaysSet
import com.quarelix.views.adapters.viewholders.SetItemViewHolder

class SetAdapter(private val context: Context, private val listener: OnSetListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ViewType { SETS_VIEW_TYPE }

    /**
     * Points at the caller's list rather than a copy.
     */
    private var data: List<Any> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            ViewType.SETS_VIEW_TYPE -> SetItemViewHolder(inflater.inflate(R.layout.item_sets, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (ViewType.values()[getItemViewType(position)]) {
            ViewType.SETS_VIEW_TYPE ->
                (viewHolder as SetItemViewHolder)
                    .configItemSet(data[position] as PlaysSet, context, listener)
        }
    }

    /**
     * Both branches give 0, the ordinal of SETS_VIEW_TYPE, so every position uses the same holder,
     * while onBindViewHolder still casts each item to PlaysSet.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is PlaysSet -> ViewType.SETS_VIEW_TYPE.ordinal
            else -> 0 // TODO: needs to move this value to a constant
        }

    override fun getItemCount(): Int =
        data.size

    fun setData(data: List<Any>) {
        this.data = data
    }

}

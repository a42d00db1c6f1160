package com.didi.sdk.business.core.home

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListApi

/** The home page's list: each item's type picks the creator of its row, and the row binds the item. */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.ViewHolder>() {

    /**
     * Each row type subclasses this; the holder is reused and bound again for other items of the
     * same type as the list scrolls.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeListApi.Item, position: Int)
    }

    fun interface Creator {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewHolder
    }

    /**
     * Keyed by item type; every type setItems can deliver must be registered before the list shows
     * it.
     */
    private val creators = SparseArray<Creator>()
    private var items: List<HomeListApi.Item> = emptyList()

    /** Rows of this item type are made by the creator; a later one for the same type replaces it. */
    fun register(type: Int, creator: Creator) {
        creators.put(type, creator)
    }

    fun setItems(items: List<HomeListApi.Item>) {
        this.items = items
        // The list is kept as given, not copied, and the whole list redraws on every call, so a
        // caller must not change it afterwards.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // error() throws IllegalStateException, so an unregistered type crashes rather than
        // showing a blank row.
        val creator = creators[viewType] ?: error("No row registered for item type $viewType")
        return creator.create(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}

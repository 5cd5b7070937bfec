/*
 * Backs a child-age picker with eighteen rows whose position is the age itself, showing the row at
 * checkedItem as checked and passing clicks on to the listener.
 */
package com.pelratra.android.elvavo.params

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.functions.Action1
import com.pelratra.android.AppResources

class ChildAgeAdapter(
        private val checkedItem: Int,
        private val listener: Action1<Int>
) : RecyclerView.Adapter<ChildAgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder =
            LayoutInflater.from(parent.context).inflate(
                    AppResources.LayoutIds.hotelsearch_params_search_options_child_age_dialog_item,
                    parent,
                    false
            ).let { ChildAgeViewHolder(it) }

    override fun onBindViewHolder(viewHolder: ChildAgeViewHolder, position: Int) {
        // A checkedItem outside 0..17, such as -1, matches no position, so every radio button is
        // shown unchecked.
        viewHolder.bindTo(position, checkedItem == position, listener)
    }

    override fun getItemCount(): Int = 18
}

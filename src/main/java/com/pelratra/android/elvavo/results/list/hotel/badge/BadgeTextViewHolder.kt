package com.pelratra.android.elvavo.results.list.hotel.badge

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R

/**
 * A stay badge row of the details summary: an icon beside the badge's text.
 */
class BadgeTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = checkNotNull(itemView.findViewById<ImageView>(R.id.badgeIcon))
    private val text: TextView = checkNotNull(itemView.findViewById<TextView>(R.id.badgeText))

    fun bindTo(iconRes: Int, badgeText: CharSequence) {
        icon.setImageResource(iconRes)
        text.text = badgeText
    }
}

/*
 * Adapter delegate for the location sign-in row. createViewHolder styles the row's text and button
 * views, then wraps the view in a SignInViewHolder that holds the action dispatcher.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import action.ActionDispatcher
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.model.LocationSignInItem

internal class LocationSignInAdapter(
    private val actionDispatcher: ActionDispatcher
) : ViewHolderDelegate<LocationSignInItem>(
    R.layout.smarty_location_signin_row,
    LocationSignInItem::class.java
) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // requireViewById throws if either id is missing, so the layout must keep both views. The
        // styling runs once per created holder, not on every bind.
        val signInLayText = itemView.requireViewById<TextView>(R.id.smarty_sign_in_text)
        signInLayText.decorateSmartyTextView()
        val signInBtn = itemView.requireViewById<TextView>(R.id.smarty_sign_in_button)
        signInBtn.decorateSmartyTextView()
        return SignInViewHolder(itemView, actionDispatcher)
    }
}

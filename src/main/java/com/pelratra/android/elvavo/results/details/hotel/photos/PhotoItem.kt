package com.pelratra.android.elvavo.results.details.hotel.photos

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.squareup.picasso.Picasso

/**
 * One photo of a stay's photo grid: the resized photo, and what a tap on it does.
 */
class PhotoItem(
    val photoUrl: String,
    val onClick: () -> Unit,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.photo_adapter_item)

    /** The item binds its photo view itself: the layout declares no variable. */
    override fun onBind(binding: ViewDataBinding?): Boolean {
        val photo = binding?.root?.findViewById<ImageView>(R.id.photo) ?: return false
        Picasso.get().load(photoUrl).into(photo)
        photo.setOnClickListener { onClick() }
        return true
    }
}

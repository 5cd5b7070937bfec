package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a row from [layoutRes] with this group's layout params, without attaching it.
 */
fun ViewGroup.buildItemView(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/*
 * Holds the views of one inflated dialog layout. inflate creates the layout and hands it to bind,
 * which looks up each view by id once, so callers read the views as properties.
 */
package com.pelratra.android.common.uicomponents.standarddialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pelratra.android.R

/**
 * The views of the standard_dialog layout: title, divider, message and the two buttons.
 */
class StandardDialogBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val divider: View,
    val message: TextView,
    val positiveButton: Button,
    val negativeButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StandardDialogBinding {
            // Inflated unattached and then added by hand, so the root is what gets bound; with a
            // null parent nothing is added.
            val root = inflater.inflate(R.layout.standard_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = StandardDialogBinding(
            root,
            root.requireViewById(R.id.title),
            root.requireViewById(R.id.divider),
            root.requireViewById(R.id.message),
            root.requireViewById(R.id.positiveButton),
            root.requireViewById(R.id.negativeButton),
        )
    }
}

/*
 * Adapter delegate for error rows. It passes the error layout, the SmartyErrorItem class and the
 * SmartyErrorViewHolder constructor as the factory.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.model.SmartyErrorItem

internal class SmartyErrorAdapter : ViewHolderCreatorDelegate<SmartyErrorItem, SmartyErrorViewHolder>(
    R.layout.smarty_error,
    SmartyErrorItem::class.java,
    ::SmartyErrorViewHolder
)

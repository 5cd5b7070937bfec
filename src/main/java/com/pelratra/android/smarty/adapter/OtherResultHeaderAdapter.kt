package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate

/**
 * Static "other results" header row, shown for the SmartyDefaults marker the results adapter
 * inserts; the layout is shown without binding data.
 */
internal class OtherResultHeaderAdapter : ViewHolderDelegate<SmartyDefaults>(
    R.layout.smarty_other_result_header,
    SmartyDefaults::class.java,
)

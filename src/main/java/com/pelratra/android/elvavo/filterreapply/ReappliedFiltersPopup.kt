package com.pelratra.android.elvavo.filterreapply

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.core.util.I18NUtils

/**
 * The hint shown under a results screen's filter button when stored filters were reapplied to a
 * new search: it names the first reapplied filter (and counts the others) and, when clearable,
 * offers to clear them, which runs [onClearFilters] with the popup's context and closes it.
 */
class ReappliedFiltersPopup(
    context: Context,
    @Suppress("UNUSED_PARAMETER") anchor: View,
    private val label: String,
    private val reappliedCount: Int,
    private val isClearable: Boolean,
    private val onClearFilters: (Context) -> Unit,
    private val i18NUtils: I18NUtils,
) {
    private val popup: PopupWindow

    init {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
        }
        content.addView(TextView(context).apply { text = message() })
        popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        if (isClearable) {
            content.addView(TextView(context).apply {
                text = i18NUtils.getString(R.string.CLEAR_FILTERS)
                gravity = Gravity.END
                setPadding(0, padding, 0, 0)
                setOnClickListener {
                    onClearFilters(context)
                    popup.dismiss()
                }
            })
        }
        popup.isOutsideTouchable = true
    }

    /** One reapplied filter is named alone; with more, the first is named and the rest counted. */
    internal fun message(): String = if (reappliedCount <= 1) {
        i18NUtils.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_IMPROVED, label)
    } else {
        val others = reappliedCount - 1
        i18NUtils.getQuantityString(R.plurals.REAPPLIED_IMPROVED_FILTERS_TOOLTIP_FLIGHTS, others, label, others)
    }

    fun show(anchor: View) {
        popup.showAsDropDown(anchor)
    }
}

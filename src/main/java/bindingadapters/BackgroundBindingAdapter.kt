package bindingadapters

import android.util.TypedValue
import android.view.View
import androidx.databinding.BindingAdapter

object BackgroundBindingAdapter {

    /**
     * Makes the view's background a tap target, as a list row behind its own controls: while
     * [enabled], a tap reaches [onClick] and the background is the theme's selectable item
     * background (the pressed feedback); otherwise the view is disabled and has no background.
     */
    @BindingAdapter("backgroundOnClick", "backgroundEnabled")
    @JvmStatic
    fun setBackground(view: View, onClick: View.OnClickListener?, enabled: Boolean) {
        view.setOnClickListener(onClick)
        view.isEnabled = enabled
        if (enabled) {
            val value = TypedValue()
            view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            view.setBackgroundResource(value.resourceId)
        } else {
            view.background = null
        }
    }
}

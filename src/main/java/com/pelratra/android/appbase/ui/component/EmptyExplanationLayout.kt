package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.pelratra.android.appbase.AppResources

/**
 * Explains an empty or failed screen: an optional title over a subtitle; a click anywhere on the
 * layout runs the action given to [setClickListener] (retry, add, ...).
 */
class EmptyExplanationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val subtitle: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, AppResources.LayoutIds.empty_explanation_layout, this)
        title = requireViewById<TextView>(AppResources.ViewIds.emptyExplanationTitle)
        subtitle = requireViewById<TextView>(AppResources.ViewIds.emptyExplanationSubtitle)
    }

    /** Shows only [text], without a title. */
    fun setSubtitle(text: CharSequence?) {
        title.visibility = View.GONE
        subtitle.text = text
    }

    fun setTitleSubtitle(@StringRes titleId: Int, @StringRes subtitleId: Int) {
        title.setText(titleId)
        title.visibility = View.VISIBLE
        subtitle.setText(subtitleId)
    }

    /** Shows [titleText] over [subtitleText]; a null title hides the title. */
    fun setTitleSubtitle(titleText: CharSequence?, subtitleText: CharSequence?) {
        title.text = titleText
        title.visibility = if (titleText == null) View.GONE else View.VISIBLE
        subtitle.text = subtitleText
    }

    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}

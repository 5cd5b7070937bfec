/*
 * A custom LinearLayout that inflates an image and a label, sets the label text from its XML
 * attributes, and on every selection change bolds the label. When showIconOnlyIfSelected is set,
 * it also shows the image only while selected.
 */
package com.pelratra.android.elvavo.params.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.text.makeSelectedTextViewBold

class SelectableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: View
    private val label: TextView
    private var showIconOnlyIfSelected: Boolean = false

    init {
        View.inflate(context, AppResources.LayoutIds.search_option_selectable_button, this)
        // The !! throws as soon as the view is built if the inflated layout lacks either id, so
        // later calls can use both views without null checks.
        image = findViewById<View>(AppResources.ViewIds.image)!!
        label = findViewById<TextView>(AppResources.ViewIds.label)!!

        val array = context.obtainStyledAttributes(attrs, AppResources.R_styleable.SelectableButton)
        val text = array.getString(AppResources.R_styleable.SelectableButton_text)
        // Defaults to false, so without the attribute setSelected never touches the image's
        // visibility.
        showIconOnlyIfSelected = array.getBoolean(AppResources.R_styleable.SelectableButton_showIconOnlyIfSelected, false)
        // Recycled once both values are read; the array must not be used after this.
        array.recycle()

        label.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (showIconOnlyIfSelected) {
            // GONE rather than INVISIBLE, so an unselected button takes up no space for the icon.
            image.visibility = if (selected) View.VISIBLE else View.GONE
        }
        label.makeSelectedTextViewBold(selected)
    }

}

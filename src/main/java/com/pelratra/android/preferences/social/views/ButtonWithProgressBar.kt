/*
 * A compound view that inflates a button and a progress bar into itself and forwards text, click
 * listener and progress state to them. Each method finds the inner views by id on every call.
 */
package com.pelratra.android.preferences.social.views

import android.content.Context
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds

class ButtonWithProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {

        View.inflate(context, R.layout.button_with_progress_bar, this)

        // Text comes from index 0 of the ButtonWithProgressBar styleable; without attrs the button
        // keeps its layout text.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, ResourceIds.Styleables.ButtonWithProgressBar)
            val button = findViewById<Button>(ResourceIds.ViewIds.button)
            button.text = a.getString(0)
            a.recycle()
        }

    }

    fun setButtonText(text: String) {
        val button = findViewById<Button>(ResourceIds.ViewIds.button)
        button.text = text
    }


    fun setButtonText(@StringRes text : Int) {
        val button = findViewById<Button>(ResourceIds.ViewIds.button)
        button.setText(text)
    }


    /**
     * While in progress the button stays enabled but ignores clicks and the bar is shown;
     * otherwise the bar is gone and takes no layout space.
     */
    fun inProgress(inProgress: Boolean) {
        findViewById<Button>(ResourceIds.ViewIds.button).isClickable = !inProgress
        val progressBar = findViewById<ProgressBar>(ResourceIds.ViewIds.progress)
        progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    /**
     * Overridden so listeners reach the inner button rather than this container.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        val button = findViewById<Button>(ResourceIds.ViewIds.button)
        button.setOnClickListener(clickListener)
    }

}

/*
 * A horizontal settings row with a label, an optional description, and an optional switch and
 * caret, all chosen through XML attributes at inflation. Callers change the texts and the checked
 * state through setters. setChecked and state restore go through setCheckedNoSideEffects, which
 * detaches the stored listener, so only user toggles reach it. The checked and enabled flags
 * survive configuration changes through the SavedState parcel.
 */
package com.pelratra.android.account.trips

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.ParcelUtils

class SettingsRowLayout : LinearLayout {

    private val labelView: TextView
    private val descriptionView: TextView
    private val switcher: CompoundButton
    /**
     * Kept so it can be put back on the switch after each silent change to the checked state.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Parcels the switch's checked flag and the row's enabled flag after the base view state.
     */
    internal class SavedState : View.BaseSavedState {
        val checked: Boolean
        val enabled: Boolean

        constructor(
            superState: Parcelable?,
            widget: SettingsRowLayout
        ) : super(superState) {
            checked = widget.switcher.isChecked
            enabled = widget.isEnabled
        }

        private constructor(`in`: Parcel) : super(`in`) {
            checked = ParcelUtils.readBoolean(`in`)
            enabled = ParcelUtils.readBoolean(`in`)
        }

        /**
         * The writes must stay in the same order as the reads in the Parcel constructor: checked
         * first, then enabled.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            ParcelUtils.writeBoolean(out, checked)
            ParcelUtils.writeBoolean(out, enabled)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only an AttributeSet constructor exists, so the row is made by layout inflation and takes
     * all its options from those attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Attaching to this layout first lets the requireViewById lookups below find the inflated
        // children.
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.switch_section_layout, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, AppResources.R_styleable.SettingsRowLayout)
        val labelText = typedArray.getString(AppResources.R_styleable.SettingsRowLayout_label)
        val descriptionText = typedArray.getString(AppResources.R_styleable.SettingsRowLayout_description)
        val isCaret = typedArray.getBoolean(AppResources.R_styleable.SettingsRowLayout_caretVisible, false)
        val isSwitch = typedArray.getBoolean(AppResources.R_styleable.SettingsRowLayout_switchVisible, false)
        // A color of 0 means unset, so an explicit fully transparent color is also ignored and the
        // layout's own color stays.
        val labelColor = typedArray.getColor(AppResources.R_styleable.SettingsRowLayout_labelColor, DEFAULT_COLOR)
        val descriptionColor = typedArray.getColor(AppResources.R_styleable.SettingsRowLayout_descriptionColor, DEFAULT_COLOR)
        typedArray.recycle()

        labelView = requireViewById(AppResources.ViewIds.label)
        switcher = requireViewById(AppResources.ViewIds.switcher)
        descriptionView = requireViewById(AppResources.ViewIds.description)

        labelView.text = labelText
        if (labelColor != DEFAULT_COLOR) {
            labelView.setTextColor(labelColor)
        }

        // With a switch, a tap anywhere on the row toggles it, and that toggle reaches the
        // checked-change listener just like a direct tap.
        if (isSwitch) {
            switcher.visibility = View.VISIBLE
            setClickable(false)
            setOnClickListener { switcher.toggle() }
        } else {
            switcher.visibility = View.GONE
            setOnClickListener(null)
        }

        // A missing description hides its view; setDescription or setDescriptionCharSequence can
        // show it later.
        if (descriptionText != null) {
            descriptionView.text = descriptionText
        } else {
            descriptionView.visibility = View.GONE
        }

        if (descriptionColor != DEFAULT_COLOR) {
            descriptionView.setTextColor(descriptionColor)
        }

        val caret = requireViewById<View>(AppResources.ViewIds.caret)
        caret.visibility = if (isCaret) View.VISIBLE else View.GONE
    }

    fun setDescription(resId: Int) {
        descriptionView.setText(resId)
        descriptionView.visibility = View.VISIBLE
    }

    fun setLabel(resId: Int) {
        labelView.setText(resId)
    }

    fun setLabel(text: String) {
        labelView.text = text
    }

    /**
     * An empty string hides the description; any other text shows it.
     */
    fun setDescription(text: String) {
        descriptionView.text = text
        descriptionView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Leaves the visibility as it is, so a hidden description stays hidden.
     */
    fun setDescription(description: Spanned) {
        descriptionView.text = description
    }

    private fun setCheckedNoSideEffects(checked: Boolean) {
        // Without detaching first, setting isChecked would call the listener as if the user had
        // toggled the switch.
        switcher.setOnCheckedChangeListener(null)
        switcher.isChecked = checked
        switcher.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun isChecked(): Boolean {
        return switcher.isChecked
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            val savedState = state
            super.onRestoreInstanceState(savedState.superState)
            isEnabled = savedState.enabled
            // Neither restored value calls the checked-change listener.
            setCheckedNoSideEffects(savedState.checked)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    fun setChecked(checked: Boolean) {
        setCheckedNoSideEffects(checked)
    }

    /**
     * Null or empty text hides the description.
     */
    fun setDescriptionCharSequence(description: CharSequence?) {
        descriptionView.text = description
        descriptionView.visibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The description view keeps its own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView.isEnabled = enabled
        switcher.setEnabled(enabled)
    }

    /**
     * This listener will only be involved in events related to user interaction with this view, and not if it's modified programatically
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkedChangeListener = listener
        switcher.setOnCheckedChangeListener(listener)
    }

    /**
     * Adds a red warning icon to the label of this row.
     */
    fun showWarningIcon() {
        val drawable = AppCompatResources.getDrawable(context, AppResources.Drawables.ic_warning_circle_brand_red)
        if (drawable != null) {
            labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableCompat.wrap(drawable), null)
        }
    }

    companion object {
        /**
         * Marks color attributes left unset in XML.
         */
        private val DEFAULT_COLOR = 0  // transparent
    }
}

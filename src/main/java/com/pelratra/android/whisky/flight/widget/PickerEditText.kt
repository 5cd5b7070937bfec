/*
 * Wraps a TextInputLayout-based layout as a field that only displays a chosen value. Every touch
 * is taken by this frame instead of the inner edit text, and text is set through setText. The
 * entered text is saved and restored with the view state, and the hint comes from the
 * CheckedEditText styleable when attributes are given.
 */
package com.pelratra.android.whisky.flight.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.TextInputLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds

class PickerEditText : FrameLayout {

    /**
     * The shorter constructors chain into the three-argument one, so inflation and hint setup
     * happen exactly once on every path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.picker_edit_text, this)
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, ResourceIds.Styleables.CheckedEditText, 0, 0)
            try {
                val textInputLayout = findViewById(ResourceIds.ViewIds.textInputLayout) as TextInputLayout
                // The hint is read from index 4 of the obtained styled attributes; the array is
                // recycled in finally even if the lookup or the cast throws.
                textInputLayout.hint = array.getString(4)
            } finally {
                array.recycle()
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val textInputLayout = findViewById(ResourceIds.ViewIds.textInputLayout) as TextInputLayout
        val text = textInputLayout.editText?.text.toString()
        return SavedState(superState, text)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from this class's onSaveInstanceState; any other Parcelable fails
        // this cast.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        val textInputLayout = findViewById(ResourceIds.ViewIds.textInputLayout) as TextInputLayout
        textInputLayout.editText?.setText(savedState.text)
    }

    fun setText(textId: Int) {
        val textInputLayout = findViewById(ResourceIds.ViewIds.textInputLayout) as TextInputLayout
        textInputLayout.editText?.setText(textId)
    }

    fun setText(text: CharSequence) {
        val textInputLayout = findViewById(ResourceIds.ViewIds.textInputLayout) as TextInputLayout
        textInputLayout.editText?.setText(text)
    }

    /**
     * Returning true for every event means the framework sends each gesture to this view's own
     * onTouchEvent and listeners, so the inner edit text never receives touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    class SavedState : BaseSavedState {

        val text: String

        constructor(superState: Parcelable?, text: String) : super(superState) {
            this.text = text
        }

        /**
         * Reads the text back after the superclass fields, in the same order writeToParcel wrote
         * them.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            this.text = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(text)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<PickerEditText.SavedState> {

                override fun createFromParcel(parcel: Parcel): PickerEditText.SavedState {
                    return PickerEditText.SavedState(parcel)
                }

                override fun newArray(size: Int): Array<PickerEditText.SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

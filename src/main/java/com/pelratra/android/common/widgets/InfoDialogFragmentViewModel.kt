/*
 * Holds the text and optional icon of an info dialog, exposes them to data binding, and parcels
 * itself so it can travel in fragment arguments. Only the four constructor values are parcelled.
 * The click callback and the drawable are rebuilt after unparcelling, so init(context) must run
 * before any icon appears.
 */
package com.pelratra.android.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.ColorUtils

class InfoDialogFragmentViewModel(
    val message: String,
    val buttonText: String,
    val title: String = "",
    private val iconAttributeIndex: Int = -1,
) : BaseObservable(), Parcelable {
    var onButtonClicked: () -> Unit = { }
    /**
     * Not Bindable and never notified, which is enough because title cannot change after
     * construction.
     */
    val titleGone get() = title.isEmpty()

    @get:Bindable
    var iconDrawable: Drawable? = null
        /**
         * Also notifies iconGone, because that value is derived from this field and the layout
         * would otherwise keep the old visibility.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.iconGone)
            notifyPropertyChanged(BR.iconDrawable)
        }

    @get:Bindable
    val iconGone get() = iconDrawable == null

    fun buttonClicked() {
        onButtonClicked.invoke()
    }

    fun init(context: Context) {
        // -1 is the default and means no icon. Any other value indexes the InfoDialogFragment
        // styleable, resolved in the theme taken from idf_style.
        if (iconAttributeIndex != -1) {
            val contextThemeWrapper = ColorUtils.getContextThemeWrapper(
                context,
                R.attr.idf_style,
            )
            iconDrawable = ColorUtils.getDrawableFromAttribute(
                contextThemeWrapper,
                R.styleable.InfoDialogFragment,
                iconAttributeIndex,
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in the Parcel constructor: message, buttonText, title,
     * iconAttributeIndex.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(buttonText)
        parcel.writeString(title)
        parcel.writeInt(iconAttributeIndex)
    }

    /**
     * The non-null asserts hold because writeToParcel only writes non-null strings. The reads must
     * keep the same order as the writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    companion object CREATOR : Parcelable.Creator<InfoDialogFragmentViewModel> {
        override fun createFromParcel(parcel: Parcel): InfoDialogFragmentViewModel {
            return InfoDialogFragmentViewModel(parcel)
        }

        override fun newArray(size: Int): Array<InfoDialogFragmentViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A data-binding model for an info dialog. It holds a message, button text, an optional title and
 * an optional icon attribute index, and exposes titleGone and iconGone for visibility bindings.
 * The icon drawable is not parcelled. init(context) must resolve it from the index, both after
 * construction and after restore, before iconGone can become false.
 */
package com.pelratra.android.momondo.common.widgets

import android.content.Context
import android.databinding.BaseObservable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.ResourceIds
import com.pelratra.android.appbase.ui.getDrawableFromAttribute

class InfoDialogFragmentViewModel(
        val message: String,
        val buttonText: String,
        val title: String = "",
        private val iconAttributeIndex: Int = -1)
    : BaseObservable(), Parcelable {

    /**
     * The private setter means only this class, through init, assigns the icon. Each assignment
     * fires both property-change notifications.
     */
    var iconDrawable: Drawable? = null
        private set(value) {
            field = value
            // Notify bound views of the change
            notifyPropertyChanged(75)
            notifyPropertyChanged(37)
        }

    /**
     * An empty title, which is the default, reports the title as gone.
     */
    val titleGone: Boolean
        get() = title.isEmpty()
    val iconGone: Boolean
        get() = iconDrawable == null

    var onButtonClicked: () -> Unit = NoOpButtonAction

    /**
     * The three strings and iconAttributeIndex survive parcelling. After restore,
     * onButtonClicked is the no-op.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() as String,
        message = parcel.readString() as String,
        buttonText = parcel.readString() as String,
        iconAttributeIndex = parcel.readInt())

    fun init(context: Context) {
        // -1 is the default and means no icon, so iconDrawable stays null and iconGone stays true.
        if (iconAttributeIndex != -1) {
            iconDrawable = context.getDrawableFromAttribute(ResourceIds.Styleables.InfoDialogFragment, iconAttributeIndex)
        }
    }

    /**
     * The lambda is looked up at click time, so reassigning onButtonClicked after binding still
     * takes effect.
     */
    fun buttonClicked() = onButtonClicked()
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order title, message, buttonText, iconAttributeIndex must match the parcel
        // constructor's read order.
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(buttonText)
        parcel.writeInt(iconAttributeIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object NoOpButtonAction : () -> Unit {
        override fun invoke() {

        }
    }

    companion object {
        @JvmField val CREATOR = ViewModelCreator()
    }

    class ViewModelCreator : Parcelable.Creator<InfoDialogFragmentViewModel> {
        /**
         * Delegates to the Parcel constructor, which reads in the order writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = InfoDialogFragmentViewModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InfoDialogFragmentViewModel?>(size)
    }

}

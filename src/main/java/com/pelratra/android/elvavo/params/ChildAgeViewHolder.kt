/*
 * Holds one child-age row: the constructor looks up the label and radio button once, and bindTo
 * fills them for a given age and replaces the click handler each time the row is reused.
 */
package com.pelratra.android.elvavo.params

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.functions.Action1
import com.pelratra.android.AppResources

class ChildAgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ageText: TextView
    private val ageCheckedRadio: RadioButton

    init {
        // Both views must exist in the inflated layout, or the non-null assertion throws while the
        // holder is being built.
        ageText = itemView.findViewById<TextView>(AppResources.ViewIds.ageText)!!
        ageCheckedRadio = itemView.findViewById<RadioButton>(AppResources.ViewIds.ageCheckedRadio)!!
    }

    fun bindTo(age: Int, checked: Boolean, listener: Action1<Int>) {
        ageCheckedRadio.isChecked = checked

        // Age 0 gets its own string. Any other age goes through the plural resource with age as
        // both the quantity and the value formatted in; for example, age 3 selects the plural form
        // for 3 and prints 3.
        if (age.toString() == "0") {
            ageText.setText(AppResources.StringResources.HOTEL_SEARCH_OPTIONS_CHILD_AGE_ZERO)
        } else {
            ageText.text = itemView.resources.getQuantityString(AppResources.AppPluralResources.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
        }

        // The lambda captures this bind's age, so a recycled row reports its current age rather
        // than an earlier one.
        itemView.setOnClickListener { listener.call(age) }
    }
}

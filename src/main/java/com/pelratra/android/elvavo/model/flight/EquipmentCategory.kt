package com.pelratra.android.elvavo.model.flight

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.R

/**
 * The ground transport a flight search's segment may be (a bus or train leg sold with flights): the
 * label the segment's duration line names it by and the icon its layover shows. Values are read by
 * name, case aside (the search's station types "bus" and "train" among them).
 */
enum class EquipmentCategory(@StringRes val labelId: Int, @DrawableRes val iconId: Int, val isSupported: Boolean) {
    BUS(R.string.EQUIPMENT_CATEGORY_BUS, R.drawable.ic_brivelio_bus, true),
    TRAIN(R.string.EQUIPMENT_CATEGORY_TRAIN, R.drawable.ic_brivelio_train, true),
    HS_TRAIN(R.string.EQUIPMENT_CATEGORY_HS_TRAIN, R.drawable.ic_brivelio_train, true);

    companion object {
        /** The category named [value]; null for none or an unknown name (a flight). */
        @JvmStatic
        fun fromString(value: String?): EquipmentCategory? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

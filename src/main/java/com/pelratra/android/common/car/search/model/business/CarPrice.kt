package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.appbase.Priceable
import java.math.BigDecimal

/**
 * A car result's price pair (the base, daily price and the total price), such as its
 * strikethrough price. Parceled in declaration order.
 */
data class CarPrice(
    override val basePrice: BigDecimal,
    override val totalPrice: BigDecimal
) : Priceable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(basePrice)
        dest.writeSerializable(totalPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPrice> {
            override fun createFromParcel(parcel: Parcel) =
                CarPrice(parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal)

            override fun newArray(size: Int) = arrayOfNulls<CarPrice>(size)
        }
    }
}

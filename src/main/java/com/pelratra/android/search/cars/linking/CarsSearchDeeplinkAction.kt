/*
 * Carries the values of a car search deep link (result id, filters, cross-sell link id and
 * optional pickup and dropoff parameters) and flattens them into an Android Parcel by hand.
 * writeToParcel and the CREATOR's createFromParcel must handle the fields in exactly the same
 * order. The nested CarSearchParams follows the same pattern for its date-time and location.
 */
package com.pelratra.android.search.cars.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.LocalDateTime

data class CarsSearchDeeplinkAction(
    val resultId: String? = null,
    val filters: String? = null,
    val crossSellLinkId: String? = null,
    val pickUpParams: CarSearchParams? = null,
    val dropOffParams: CarSearchParams? = null,
) : DeepLinkAction {
    data class CarSearchParams(
        val dateTime: LocalDateTime,
        val location: CarSearchLocationParams,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The date-time is written as a Serializable, so createFromParcel must read it back
            // with readSerializable and cast it to LocalDateTime.
            dest.writeSerializable(dateTime)
            dest.writeParcelable(location, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CarSearchParams> =
                object : Parcelable.Creator<CarSearchParams> {
                    override fun createFromParcel(p: Parcel): CarSearchParams {
                        return CarSearchParams(
                            p.readSerializable() as LocalDateTime,
                            p.readParcelable(CarSearchParams::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<CarSearchParams?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultId)
        dest.writeString(filters)
        dest.writeString(crossSellLinkId)
        // A leading 0/1 marks whether the optional params follow
        if (pickUpParams == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            pickUpParams.writeToParcel(dest, flags)
        }
        if (dropOffParams == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dropOffParams.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarsSearchDeeplinkAction> =
            object : Parcelable.Creator<CarsSearchDeeplinkAction> {
                override fun createFromParcel(p: Parcel): CarsSearchDeeplinkAction {
                    return CarsSearchDeeplinkAction(
                        p.readString(),
                        p.readString(),
                        p.readString(),
                        if (p.readInt() != 0) CarSearchParams.CREATOR.createFromParcel(p) else null,
                        if (p.readInt() != 0) CarSearchParams.CREATOR.createFromParcel(p) else null
                    )
                }

                override fun newArray(size: Int): Array<CarsSearchDeeplinkAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

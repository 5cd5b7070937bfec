/*
 * Parcelable type with two singleton variants and one variant carrying a company id, each with its
 * own Creator. Personal and Business write a single placeholder int, and their creators read it
 * back and return the same object, so identity checks keep working after unparcelling.
 * EnterpriseBusiness writes only its company id string and rebuilds a new instance from it.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcel
import android.os.Parcelable

sealed class BusinessType(val isBusiness: Boolean) : Parcelable {
    object Personal : BusinessType(false) {
        class PersonalCreator : Parcelable.Creator<Personal> {
            override fun createFromParcel(parcel: Parcel): Personal {
                // The int is read only to consume what writeToParcel wrote, keeping the parcel
                // position aligned.
                parcel.readInt()
                return Personal
            }

            override fun newArray(size: Int): Array<Personal?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Personal> =
            PersonalCreator()
    }

    object Business : BusinessType(true) {
        class BusinessCreator : Parcelable.Creator<Business> {
            override fun createFromParcel(parcel: Parcel): Business {
                parcel.readInt()
                return Business
            }

            override fun newArray(size: Int): Array<Business?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Business> =
            BusinessCreator()
    }

    class EnterpriseBusiness @JvmOverloads constructor(val companyId: String = "") : BusinessType(true) {
        class EnterpriseBusinessCreator : Parcelable.Creator<EnterpriseBusiness> {
            override fun createFromParcel(parcel: Parcel): EnterpriseBusiness {
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                return EnterpriseBusiness(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EnterpriseBusiness?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(companyId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EnterpriseBusiness> =
                EnterpriseBusinessCreator()
        }
    }
}

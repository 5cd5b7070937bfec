/*
 * Models a package-search party as a mutable adult count plus three child-age slots, where a slot
 * equal to NO_CHILD is empty. Children are added by filling the first empty slot and removed by
 * clearing the last filled one, so filled slots stay at the front while only those two methods
 * change them. childrenCount and childAges are derived from the slots on every read. The whole
 * object parcels as five ints in field order.
 */
package com.pelratra.android.elvavo.params.ptc

import android.os.Parcel
import android.os.Parcelable

data class PackagePTCDelegate(
    var adultsCount: Int,
    var child1Age: Int,
    var child2Age: Int,
    var child3Age: Int,
    val childMaxAge: Int
) : Parcelable {

    /**
     * Counts the non-empty slots, and a gap is skipped rather than ending the count. For example,
     * ages 4, 0, 9 give 2.
     */
    val childrenCount: Int
        get() {
            var count = 0
            if (child1Age != NO_CHILD) {
                count++
            }
            if (child2Age != NO_CHILD) {
                count++
            }
            if (child3Age != NO_CHILD) {
                count++
            }
            return count
        }

    /**
     * Builds a new list on each read, in slot order with empty slots dropped. For example, ages 4,
     * 0, 9 give [4, 9].
     */
    val childAges: List<Int>
        get() {
            val childAges: MutableList<Int> = ArrayList()
            if (child1Age != NO_CHILD) {
                childAges.add(child1Age)
            }
            if (child2Age != NO_CHILD) {
                childAges.add(child2Age)
            }
            if (child3Age != NO_CHILD) {
                childAges.add(child3Age)
            }
            return childAges
        }

    override fun describeContents() = 0

    /**
     * Keeps the adult count within MIN_ADULTS 1 and MAX_ADULTS 4; calls at a bound do nothing.
     */
    fun incrementAdults() {
        if (adultsCount < MAX_ADULTS) {
            adultsCount++
        }
    }

    fun decrementAdults() {
        if (adultsCount > MIN_ADULTS) {
            adultsCount--
        }
    }

    /**
     * A new child starts at DEFAULT_CHILD_AGE 6 in the first empty slot. With all three slots
     * filled the call does nothing, which caps children at MAX_CHILDREN.
     */
    fun incrementChildren() {
        if (child1Age == NO_CHILD) {
            child1Age = DEFAULT_CHILD_AGE
        } else if (child2Age == NO_CHILD) {
            child2Age = DEFAULT_CHILD_AGE
        } else if (child3Age == NO_CHILD) {
            child3Age = DEFAULT_CHILD_AGE
        }
    }

    /**
     * Clears slots from 3 backwards, removing the most recently added child. With no children it
     * does nothing.
     */
    fun decrementChildren() {
        if (child3Age != NO_CHILD) {
            child3Age = NO_CHILD
        } else if (child2Age != NO_CHILD) {
            child2Age = NO_CHILD
        } else if (child1Age != NO_CHILD) {
            child1Age = NO_CHILD
        }
    }

    /**
     * Child numbers are 1-based, and any other number is ignored. The age is stored as given, so
     * passing NO_CHILD empties that slot.
     */
    fun setChildAge(childNumber: Int, childAge: Int) {
        when (childNumber) {
            1 -> child1Age = childAge
            2 -> child2Age = childAge
            3 -> child3Age = childAge
        }
    }

    /**
     * The write order must match the constructor argument order that PackagePTCDelegateCreator
     * reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adultsCount)
        dest.writeInt(child1Age)
        dest.writeInt(child2Age)
        dest.writeInt(child3Age)
        dest.writeInt(childMaxAge)
    }

    class PackagePTCDelegateCreator : Parcelable.Creator<PackagePTCDelegate> {
        override fun createFromParcel(parcel: Parcel): PackagePTCDelegate {
            return PackagePTCDelegate(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PackagePTCDelegate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val MIN_CHILD_AGE = 1
        const val MAX_CHILD_AGE = 17
        const val MIN_ADULTS = 1
        const val MAX_ADULTS = 4
        const val MIN_CHILDREN = 0
        const val MAX_CHILDREN = 3
        const val DEFAULT_ADULTS = 2
        const val DEFAULT_CHILDREN = 0
        /**
         * Zero marks an empty slot. It lies below MIN_CHILD_AGE, so a valid age never reads as
         * empty.
         */
        const val NO_CHILD = 0
        const val DEFAULT_CHILD_AGE = 6

        @JvmField
        val CREATOR: Parcelable.Creator<PackagePTCDelegate> = PackagePTCDelegateCreator()
    }
}

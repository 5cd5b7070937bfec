/*
 * Holds a server-provided list of name filters and a user-editable list, with a selection type
 * that decides, through FilterStateSource.getNames, which names the filter currently exposes.
 * Adding or removing a name switches the type to USER, reset switches it to SERVER_DEFAULT and
 * refills the user list from the server list, and mergeFrom copies another instance's type and
 * user list. The companion compares two instances to emit selected and unselected analytics
 * events. The nested creator rebuilds an instance from a parcel written in the same field order.
 */
package com.pelratra.android.search.filters.model

import android.os.Parcel
import android.os.Parcelable
import analytics.FilterAction
import analytics.FilterSelectionEvent

class NamesFilter(
        val serverNames: List<NameFilter> = emptyList(),
        val userNames: MutableList<NameFilter> = ArrayList(),
        private var selectionType: FilterStateSource = FilterStateSource.SERVER_CURRENT
) : Parcelable {
    /**
     * Recomputed on every read by delegating to the current selection type, so it follows later
     * calls to updateSelectionType, addName, removeName and reset.
     */
    val names: List<NameFilter>
        get() = selectionType.getNames(this)

    constructor(serverNames: List<NameFilter>?) : this(serverNames ?: emptyList())

    /**
     * Copies both lists into new ArrayLists so the copy's user list can be edited independently;
     * the NameFilter elements themselves are shared.
     */
    private constructor(from: NamesFilter) : this(ArrayList(from.serverNames), ArrayList(from.userNames), from.selectionType)

    override fun describeContents() = 0

    /**
     * Writes the server count and items, then the user count and items, then the selection type's
     * enum name; NamesFilterCreator reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(serverNames.size)
        for (origin in serverNames) {
            dest.writeParcelable(origin, flags)
        }
        dest.writeInt(userNames.size)
        for (origin in userNames) {
            dest.writeParcelable(origin, flags)
        }
        dest.writeString(selectionType.name)
    }

    fun updateSelectionType(newSelectionType: FilterStateSource) {
        this.selectionType = newSelectionType
    }

    fun addName(newName: NameFilter) {
        // New names go to the front of the user list.
        userNames.add(0, newName)

        selectionType = FilterStateSource.USER
    }

    fun removeName(nameToRemove: NameFilter): Boolean {
        // The type becomes USER even when the name is absent and remove returns false.
        selectionType = FilterStateSource.USER
        return userNames.remove(nameToRemove)
    }

    fun deepCopy() = NamesFilter(this)

    fun mergeFrom(from: NamesFilter) {
        selectionType = from.selectionType
        userNames.clear()
        userNames.addAll(from.userNames)
    }

    /**
     * Uses list equality, so the same names in a different order also count as active.
     */
    fun isActive() = names != serverNames

    fun reset() {
        selectionType = FilterStateSource.SERVER_DEFAULT
        userNames.clear()
        userNames.addAll(serverNames)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamesFilter> = NamesFilterCreator()

        @JvmStatic
        fun isChanged(initial: NamesFilter, current: NamesFilter): Boolean {
            return initial.names != current.names
        }

        @JvmStatic
        fun generateFilterSelections(
                filterName: String,
                initial: NamesFilter,
                current: NamesFilter
        ): List<FilterSelectionEvent> {
            return if (isChanged(initial, current) && current.selectionType == FilterStateSource.USER) {
                val newlySelected = current.names.toMutableSet()
                // Example: initial [A, B] and current [B, C] give newly selected {C} and
                // unselected {A}, so one FILTER_SELECTED event for C comes before one
                // FILTER_UNSELECTED event for A.
                newlySelected.removeAll(initial.names)
                val currentlySelected = initial.names.toMutableSet()
                currentlySelected.removeAll(current.names)

                val events = newlySelected.map {
                    FilterSelectionEvent(filterName, FilterAction.FILTER_SELECTED,
                            "${it.type?.smartyTypeKey}-${it.id}", null, null, null, null)
                }.toMutableList()
                events.addAll(currentlySelected.map {
                    FilterSelectionEvent(filterName, FilterAction.FILTER_UNSELECTED,
                            "${it.type?.smartyTypeKey}-${it.id}", null, null, null, null)
                })
                events
            } else {
                listOf()
            }
        }
    }

    class NamesFilterCreator : Parcelable.Creator<NamesFilter> {
        override fun createFromParcel(source: Parcel): NamesFilter {
            val serverCount = source.readInt()
            val serverNames = ArrayList<NameFilter>(serverCount)
            var i = 0
            while (i < serverCount) {
                serverNames.add(source.readParcelable<NameFilter>(NamesFilter::class.java.classLoader)!!)
                i++
            }

            val userCount = source.readInt()
            val userNames = ArrayList<NameFilter>(userCount)
            i = 0
            while (i < userCount) {
                userNames.add(source.readParcelable<NameFilter>(NamesFilter::class.java.classLoader)!!)
                i++
            }

            val selectionType = FilterStateSource.valueOf(source.readString()!!)

            return NamesFilter(serverNames, userNames, selectionType)
        }

        override fun newArray(size: Int): Array<NamesFilter?> = arrayOfNulls(size)
    }
}

package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import server.ServerConfigProvider

/**
 * Rooms, adults and children of a stay search. childAges may hold fewer ages than there are
 * children (ages not yet given); readers take at most [children] of them. A child added on the
 * guests steppers gets a null age until one is picked.
 */
@Parcelize
data class HotelsPTCData(
    val rooms: Int,
    val adults: Int,
    val children: Int,
    override val childAges: List<String?>,
) : HotelSearchRequestPTC, Parcelable {

    override val roomCount: Int
        get() = rooms

    override val adultCount: Int
        get() = adults

    override val childCount: Int
        get() = children

    /**
     * The same search brought within the limits: 1 to [MAX_ROOMS] rooms, at least one adult a
     * room, at most [MAX_GUESTS] guests and [MAX_CHILDREN_PER_ADULT] children an adult.
     */
    fun ensureConsistentState(): HotelsPTCData {
        val fixedRooms = rooms.coerceIn(1, MAX_ROOMS)
        val fixedAdults = adults.coerceIn(fixedRooms, MAX_GUESTS)
        val fixedChildren = children.coerceIn(0, minOf(MAX_GUESTS - fixedAdults, MAX_CHILDREN_PER_ADULT * fixedAdults))
        return HotelsPTCData(fixedRooms, fixedAdults, fixedChildren, childAges.take(fixedChildren))
    }

    /** One room more; the adults grow with it, one a room. Throws IllegalStateException at the limits. */
    fun incrementRooms(): HotelsPTCData {
        check(rooms < MAX_ROOMS) { "At most $MAX_ROOMS rooms" }
        val newAdults = maxOf(adults, rooms + 1)
        check(newAdults + children <= MAX_GUESTS) { "At most $MAX_GUESTS guests" }
        return copy(rooms = rooms + 1, adults = newAdults)
    }

    /** One room less. Throws IllegalStateException when only one is left. */
    fun decrementRooms(): HotelsPTCData {
        check(rooms > 1) { "At least one room" }
        return copy(rooms = rooms - 1)
    }

    /** One adult more. Throws IllegalStateException when the guests are at their limit. */
    fun incrementAdults(): HotelsPTCData {
        check(adults + children < MAX_GUESTS) { "At most $MAX_GUESTS guests" }
        return copy(adults = adults + 1)
    }

    /**
     * One adult less. Throws IllegalStateException when each room has one adult only, or the
     * children would outnumber what the adults left may take.
     */
    fun decrementAdults(): HotelsPTCData {
        check(adults > maxOf(1, rooms)) { "At least one adult a room" }
        check(children <= MAX_CHILDREN_PER_ADULT * (adults - 1)) { "At most $MAX_CHILDREN_PER_ADULT children an adult" }
        return copy(adults = adults - 1)
    }

    /** One child more, with no age yet. Throws IllegalStateException at the limits. */
    fun incrementChildren(): HotelsPTCData {
        check(children < minOf(MAX_GUESTS - adults, MAX_CHILDREN_PER_ADULT * adults)) { "No more children" }
        return copy(children = children + 1, childAges = agesOfEachChild() + null)
    }

    /** One child less, the last one with its age. Throws IllegalStateException when there is none. */
    fun decrementChildren(): HotelsPTCData {
        check(children > 0) { "No child" }
        return copy(children = children - 1, childAges = childAges.take(children - 1))
    }

    /** The age of child [childNumber] (1-based). Throws IndexOutOfBoundsException for no such child. */
    fun setChildAge(childNumber: Int, childAge: String?): HotelsPTCData {
        val ages = agesOfEachChild().toMutableList()
        ages[childNumber - 1] = childAge
        return copy(childAges = ages)
    }

    private fun agesOfEachChild(): List<String?> = List(children) { childAges.getOrNull(it) }

    /** Whether the rooms or the guests are past their limits ([MAX_ROOMS], [MAX_GUESTS]). */
    fun isTopLimitReached(): Boolean = rooms > MAX_ROOMS || adults + children > MAX_GUESTS

    companion object {
        const val MAX_ROOMS = 8
        const val MAX_GUESTS = 32
        const val MAX_CHILDREN_PER_ADULT = 3

        /**
         * No child ages known yet.
         */
        @JvmField
        val DEFAULT_CHILD_AGES: List<String> = emptyList()

        /**
         * A business trip's stay: one room for one adult.
         */
        @JvmStatic
        fun getDefaultPTCForBusiness(): HotelsPTCData = HotelsPTCData(1, 1, 0, DEFAULT_CHILD_AGES)

        /**
         * The selected server's guests-per-room limit; a server that sets none leaves only the
         * [MAX_GUESTS] limit of the whole search.
         */
        @JvmStatic
        fun getMaxGuestsPerRoom(serverConfigProvider: ServerConfigProvider): Int =
            serverConfigProvider.serverConfig().stays.maxGuestsPerRoom ?: MAX_GUESTS
    }
}

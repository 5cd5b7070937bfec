package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.filterselection.FilterSelection

/**
 * Savings information: its type, the savings button text, the filter selections it applies,
 * the savings messages to show and a share URL.
 */
data class SavingsInfo(
    @SerializedName("id")
    val id: SavingsInfoId? = null,
    @SerializedName("displayButtonText")
    val displayButtonText: String? = null,
    @SerializedName("filterSelections")
    val filterSelections: List<FilterSelection> = emptyList(),
    @SerializedName("savingMessages")
    val savingsMessages: List<SavingsMessage> = emptyList(),
    @SerializedName("shareUrl")
    val shareUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavingsInfo> {
            // Filter selections are taken as read, null ones included, without a null check.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SavingsInfo {
                // Fields are read in the order writeToParcel writes them: id, button text, filter
                // selections, messages, share URL.
                return SavingsInfo(
                    id = if (parcel.readInt() == 0) null else SavingsInfoId.valueOf(parcel.readString()!!),
                    displayButtonText = parcel.readString(),
                    filterSelections = MutableList(parcel.readInt()) { parcel.readParcelable<FilterSelection>(SavingsInfo::class.java.classLoader) } as List<FilterSelection>,
                    savingsMessages = MutableList(parcel.readInt()) { SavingsMessage.CREATOR.createFromParcel(parcel) },
                    shareUrl = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SavingsInfo?> = arrayOfNulls<SavingsInfo>(size)
        }
    }

    /**
     * The unique types of savings info that exist.
     */
    enum class SavingsInfoId(val value: String) {
        @SerializedName("ralviLor")
        FLEX_DATE("ralviLor"),

        @SerializedName("ralviLorCheaper")
        FLEX_DATE_CHEAPER("ralviLorCheaper"),

        @SerializedName("nearby")
        NEARBY("nearby"),

        @SerializedName("nearbyNonstop")
        NEARBY_NONSTOP("nearbyNonstop"),

        @SerializedName("nearbyCheaper")
        NEARBY_CHEAPER("nearbyCheaper"),

        @SerializedName("nearbyCheaperNonstop")
        NEARBY_CHEAPER_NONSTOP("nearbyCheaperNonstop");

        companion object {
            /**
             * Matches the JSON value such as nearbyCheaper and returns null when nothing matches,
             * whereas valueOf takes the constant name and throws.
             */
            fun of(value: String): SavingsInfoId? = SavingsInfoId.values().firstOrNull { it.value == value }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * @return true if this savings info is for a nearby airport, false if not.
     */
    fun isNearByAirport(): Boolean {
        // Only the four nearby types count; a null id or either flex date type gives false.
        return id == SavingsInfoId.NEARBY ||
                id == SavingsInfoId.NEARBY_NONSTOP ||
                id == SavingsInfoId.NEARBY_CHEAPER ||
                id == SavingsInfoId.NEARBY_CHEAPER_NONSTOP
    }

    /**
     * The text of the first savings message of the given type, or null when there is none.
     */
    fun findMessageOf(type: BadgeTextType): String? = savingsMessages.firstOrNull { it.savingsMessageType == type }?.message

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeString(displayButtonText)
        dest.writeInt(filterSelections.size)
        filterSelections.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(savingsMessages.size)
        savingsMessages.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(shareUrl)
    }
}

/*
 * Holds one trip's full details, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. An instance comes from JSON, from the
 * no-argument constructor or from a TripSummary; the helper methods then read permissions and
 * eventDetails to decide what the user may do. writeToParcel and
 * TripDetailsCreator.createFromParcel share one fixed field order and encoding, so a change to
 * either must be mirrored in the other. businessTripDetail is kept out of both JSON and parcel, so
 * it is null after either round trip.
 */
package com.pelratra.android.trips.models.details

import com.pelratra.android.k4b.network.model.TripBusinessDetailsResponse
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.summaries.TripDisplayMessage
import com.pelratra.android.trips.models.summaries.TripSummary

/**
 * Every constructor parameter is a var, so Gson and callers can change fields after construction.
 * The generated equals, hashCode, copy and componentN cover only these parameters, so
 * businessTripDetail plays no part in equality.
 */
data class TripDetails(
    // Trip Identifiers
    @SerializedName("encodedTripId") var encodedTripId: String = "",
    @SerializedName("fullTripId") var fullTripId: String? = null,

    // Trip Summary
    @SerializedName("tripName") var tripName: String? = null,
    @SerializedName("destination") var destination: String? = null,
    @SerializedName("destinationId") var destinationId: String? = null,
    @SerializedName("destinationImageUrl") var destinationImageUrl: String? = null,
    @SerializedName("destinationLat") var destinationLat: Double? = null,
    @SerializedName("destinationLng") var destinationLon: Double? = null,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("shareUrl") var shareUrl: String? = null,
    @SerializedName("upcoming") var upcoming: Boolean = false,
    @SerializedName("startTimestamp") var startTimestamp: Long = 0,
    @SerializedName("endTimestamp") var endTimestamp: Long = 0,
    @SerializedName("mtime") var modificationTimestamp: Long = 0,

    @SerializedName("focusTripEventId") var focusTripEventId: Int = 0,
    @SerializedName("focusLegnum") var focusLegnum: Int = 0,
    @SerializedName("focusSegnum") var focusSegnum: Int = 0,
    @SerializedName("permissions") var permissions: Permissions? = null,
    @SerializedName("userNotificationPreferences") var userNotificationPreferences: UserNotificationPreferences? = null,

    // Timeline
    @SerializedName("timeline") var days: List<TripDay>? = null,

    @SerializedName("tripShares") var tripShares: List<TripShare> = emptyList(),
    @SerializedName("eventDetails") var eventDetails: List<EventDetails>? = null,

    // Trip Notes
    var tripNotes: List<TripNote>? = null,

    // Other
    @SerializedName("publicAccess") var publicAccess: Boolean,
    @SerializedName("displayMessages") var displayMessages: List<TripDisplayMessage>? = null,
    @SerializedName("business") var isBusiness: Boolean = false,
    @SerializedName("cartCheckoutPath") var cartCheckoutPath: String? = null
) : Parcelable {

    // The business trip's approvals and policy outcomes, fetched apart from the trip (not sent or parcelled).
    @Transient
    var businessTripDetail: TripBusinessDetailsResponse? = null

    // Only a single matching share counts; several matches yield null.
    val displayName: String?
        get() = tripShares.singleOrNull { it.isCurrentUser }?.displayName

    // Only a single owner counts; several owners yield null.
    val ownerDetail: TripShare?
        get() = tripShares.singleOrNull { it.isOwner }

    // publicAccess has no default, so Kotlin generates no no-argument constructor and this one
    // supplies it. Here most strings become "" rather than null and displayMessages becomes an
    // empty list, unlike the summary constructor.
    constructor() : this("", null, "", "", "", "", null, null, "", "", false, 0, 0, 0, 0, 0, 0, null, null, null, emptyList(), null, null, false, emptyList(), false, null)

    // Builds details from a list summary: coordinates, permissions, timeline, events, notes and
    // messages stay null. Because permissions is null, hasAnyPermission, isOwner and isEditable
    // all return false until fuller details replace this instance.
    constructor(tripName: String, tripSummary: TripSummary) : this(
        tripSummary.encodedTripId,
        null,
        tripName,
        tripSummary.destinationName,
        tripSummary.destinationId,
        tripSummary.destinationImageUrl,
        null,
        null,
        "",
        tripSummary.shareUrl,
        tripSummary.isUpcoming,
        tripSummary.startTimestamp,
        tripSummary.endTimestamp,
        tripSummary.modificationTimestamp,
        0,
        0,
        0,
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        false,
        null,
        false,
        null
    )

    // Null permissions count as none; any one of owner, editor or friend is enough.
    fun hasAnyPermission(): Boolean = permissions?.let { it.isOwner || it.isEditor || it.isFriend } ?: false

    // An event counts if it is booked or is not flagged as saved, so an unbooked event that isn't
    // marked saved still makes this true. Null or empty eventDetails gives false.
    fun hasBookedEvents(): Boolean = eventDetails?.any { it.isBooked || !it.isSavedEvent } ?: false

    // Editor permission is required even for an owner, and a single imported event blocks editing
    // of the whole trip.
    fun isEditable(): Boolean = !isPwcConcurImportedTrip() && permissions?.isEditor == true

    fun isOwner(): Boolean = permissions?.isOwner ?: false

    fun isOwnerOrEditor(): Boolean = permissions?.let { it.isOwner || it.isEditor } ?: false

    fun isPwcConcurImportedTrip(): Boolean = eventDetails?.any { it.isPwcConcurImportedTrip } ?: false

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // The write order here is the read order in createFromParcel; inserting, removing or
    // reordering a field in one place only shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(encodedTripId)
        writeString(fullTripId)
        writeString(tripName)
        writeString(destination)
        writeString(destinationId)
        writeString(destinationImageUrl)

        // destinationLat is a var, so Kotlin cannot smart-cast it inside the when, hence the !!. A
        // presence int (0 absent, 1 present) comes before the double so the reader knows whether
        // to read one.
        when (destinationLat) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeDouble(destinationLat!!)
            }
        }

        when (destinationLon) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeDouble(destinationLon!!)
            }
        }

        writeString(notes)
        writeString(shareUrl)
        // Booleans travel as ints and are read back as != 0.
        writeInt(if (upcoming) 1 else 0)
        writeLong(startTimestamp)
        writeLong(endTimestamp)
        writeLong(modificationTimestamp)
        writeInt(focusTripEventId)
        writeInt(focusLegnum)
        writeInt(focusSegnum)
        // writeParcelable records the class name or a null marker, so null permissions are fine,
        // but the reader must pass a class loader to readParcelable.
        writeParcelable(permissions, flags)
        writeParcelable(userNotificationPreferences, flags)

        // Example: null days writes just 0, an empty list writes 1 then 0, and three days write 1,
        // 3 and then three parcelables. This keeps null distinct from empty.
        when (days) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(days!!.size)
                days?.forEach {
                    writeParcelable(it, flags)
                }
            }
        }

        // tripShares is non-null, so no presence flag is written. Each share writes itself without
        // a class name, so the reader must rebuild shares with TripShare.CREATOR and not with
        // readParcelable.
        writeInt(tripShares.size)
        tripShares.forEach {
            it.writeToParcel(dest, flags)
        }

        when (eventDetails) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(eventDetails!!.size)
                eventDetails?.forEach {
                    writeParcelable(it, flags)
                }
            }
        }

        // Notes are written directly like shares, but behind a presence flag; the reader pairs
        // this with TripNote.CREATOR.
        when (tripNotes) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(tripNotes!!.size)
                tripNotes?.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        writeInt(if (publicAccess) 1 else 0)

        // These messages are also written directly, so createFromParcel must read them back with
        // TripDisplayMessage.CREATOR.
        when (displayMessages) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(displayMessages!!.size)
                displayMessages?.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        writeInt(if (isBusiness) 1 else 0)
        writeString(cartCheckoutPath)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TripDetails> = TripDetailsCreator()
    }

    class TripDetailsCreator : Parcelable.Creator<TripDetails> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are read in exactly the order writeToParcel wrote them. The readString()!!
            // for encodedTripId throws if a null id was written.
            TripDetails(
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                when (readInt()) {
                    // A presence flag of 0 means the writer had null; any other value means a
                    // double follows.
                    0 -> null
                    else -> readDouble()
                },
                when (readInt()) {
                    0 -> null
                    else -> readDouble()
                },
                readString(),
                readString(),
                readInt() != 0,
                readLong(),
                readLong(),
                readLong(),
                readInt(),
                readInt(),
                readInt(),
                readParcelable(TripDetails::class.java.classLoader),
                readParcelable(TripDetails::class.java.classLoader),
                when (readInt()) {
                    0 -> null
                    else -> {
                        // The element count follows the presence flag and presizes the list.
                        val items = readInt()
                        val arrayList = ArrayList<TripDay?>(items)
                        for (i in 0 until items) {
                            arrayList.add(readParcelable(TripDetails::class.java.classLoader))
                        }
                        arrayList as List<TripDay>
                    }
                },
                run {
                    // No presence flag is read here because the writer writes none for tripShares.
                    val items = readInt()
                    val arrayList = ArrayList<TripShare>(items)
                    for (i in 0 until items) {
                        arrayList.add(TripShare.CREATOR.createFromParcel(parcel))
                    }
                    arrayList
                },
                when (readInt()) {
                    0 -> null
                    else -> {
                        val items = readInt()
                        val arrayList = ArrayList<EventDetails?>(items)
                        for (i in 0 until items) {
                            arrayList.add(readParcelable(TripDetails::class.java.classLoader))
                        }
                        arrayList as List<EventDetails>
                    }
                },
                when (readInt()) {
                    0 -> null
                    else -> {
                        val items = readInt()
                        val arrayList = ArrayList<TripNote>(items)
                        for (i in 0 until items) {
                            arrayList.add(TripNote.CREATOR.createFromParcel(parcel))
                        }
                        arrayList
                    }
                },
                readInt() != 0,
                when (readInt()) {
                    0 -> null
                    else -> {
                        val items = readInt()
                        val arrayList = ArrayList<TripDisplayMessage>(items)
                        for (i in 0 until items) {
                            arrayList.add(TripDisplayMessage.CREATOR.createFromParcel(parcel))
                        }
                        arrayList
                    }
                },
                readInt() != 0,
                readString()
            )
        }

        /**
         * Parcelable.Creator requires this method; it returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<TripDetails?> = arrayOfNulls(size)
    }
}

/*
 * Models the ways the app can be started as a sealed set of Parcelable launch modes, each carrying
 * a tracking label and its own hand-written parcel layout. Each subtype's writeToParcel and its
 * CREATOR must read and write fields in exactly the same order, so a change to one side has to be
 * mirrored in the other. The singleton objects write one placeholder int and read it back,
 * returning the existing instance instead of building a new one. Nullable values are framed either
 * by an explicit 0/1 presence flag or by the null handling built into writeParcelable and
 * writeString.
 */
package com.pelratra.android.splash.launch

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.splash.SplashOpenMode

/**
 * The ways the app can be launched.
 */
sealed interface LaunchMode : Parcelable {

    /** Label used to track how the app was launched */
    val launchModeTracking: String

    /**
     * Every field is optional, so DeepLink() with no arguments is valid and parcels as flag 0,
     * null, null, null, flag 0.
     */
    data class DeepLink(
        val intents: List<Intent>? = null,
        val action: DeepLinkAction? = null,
        val rawUri: Uri? = null,
        val webViewTitle: String? = null,
        val linkTarget: SplashOpenMode? = null,
    ) : LaunchMode {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The presence flag keeps a null list distinct from an empty one: null writes just 0,
            // an empty list writes 1 then size 0, and two intents write 1, 2, intent, intent.
            if (intents == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(intents.size)
                intents.forEach { dest.writeParcelable(it, flags) }
            }
            // writeParcelable records a null marker by itself, so action and rawUri need no
            // separate presence flag.
            dest.writeParcelable(action, flags)
            dest.writeParcelable(rawUri, flags)
            dest.writeString(webViewTitle)
            // The target is stored by enum name, so renaming a SplashOpenMode constant makes
            // valueOf throw IllegalArgumentException on parcels written under the old name.
            if (linkTarget == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(linkTarget.name)
            }
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Deep link"

        companion object CREATOR : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(parcel: Parcel) = DeepLink(
                intents = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // The size is read only on the non-zero branch and is also used as the
                        // list's initial capacity.
                        val size = parcel.readInt()
                        val list = ArrayList<Intent?>(size)
                        // The DeepLink class loader is handed to readParcelable so the Intent and
                        // its contents can be resolved when unmarshalled.
                        repeat(size) { list.add(parcel.readParcelable(DeepLink::class.java.classLoader)) }
                        // Entries are stored as written, without null checks
                        @Suppress("UNCHECKED_CAST")
                        list as List<Intent>
                    }
                },
                action = parcel.readParcelable(DeepLink::class.java.classLoader),
                rawUri = parcel.readParcelable(DeepLink::class.java.classLoader),
                webViewTitle = parcel.readString(),
                linkTarget = when (parcel.readInt()) {
                    // A zero flag means no name was written, so nothing more is read; otherwise
                    // the !! throws if the stored string is null.
                    0 -> null
                    else -> SplashOpenMode.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes a placeholder 1 that createFromParcel consumes, so the read position advances the
     * same amount as the write.
     */
    data object PriceAlerts : LaunchMode {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Price alerts"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceAlerts> {
            override fun createFromParcel(parcel: Parcel): PriceAlerts {
                parcel.readInt()
                return PriceAlerts
            }
            override fun newArray(size: Int): Array<PriceAlerts?> = arrayOfNulls(size)
        }
    }

    /**
     * Only uri is required; the boolean is stored as an int because it is written with writeInt.
     */
    data class ExternallyHandledDeepLink(
        val uri: Uri,
        val isWebViewUsed: Boolean = false,
        val webViewTitle: String? = null
    ) : LaunchMode {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
            // The reader treats any non-zero value as true, so 1 and 0 here map back to true and
            // false.
            dest.writeInt(if (isWebViewUsed) 1 else 0)
            dest.writeString(webViewTitle)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Externally handled deep link"

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unmarshalling needs.
         */
        companion object CREATOR : Parcelable.Creator<ExternallyHandledDeepLink> {
            /**
             * The !! on the uri throws NullPointerException if a null was written, matching the
             * non-null constructor parameter.
             */
            override fun createFromParcel(parcel: Parcel): ExternallyHandledDeepLink = ExternallyHandledDeepLink(
                parcel.readParcelable(ExternallyHandledDeepLink::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
            override fun newArray(size: Int): Array<ExternallyHandledDeepLink?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds a single non-null Uri, written and read back as one parcelable.
     */
    data class PriceCheck(
        val sharedUri: Uri
    ) : LaunchMode {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(sharedUri, flags)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "PriceCheck"

        companion object CREATOR : Parcelable.Creator<PriceCheck> {
            override fun createFromParcel(parcel: Parcel): PriceCheck = PriceCheck(
                parcel.readParcelable(PriceCheck::class.java.classLoader)!!
            )
            override fun newArray(size: Int): Array<PriceCheck?> = arrayOfNulls(size)
        }
    }

    /**
     * Same placeholder-int layout as PriceAlerts; reading returns the shared singleton.
     */
    data object SearchFrontDoor : LaunchMode {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Search front door"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFrontDoor> {
            override fun createFromParcel(parcel: Parcel): SearchFrontDoor {
                parcel.readInt()
                return SearchFrontDoor
            }
            override fun newArray(size: Int): Array<SearchFrontDoor?> = arrayOfNulls(size)
        }
    }

    /**
     * The id is written as a string and read back with !!, so a null in the parcel fails on read.
     */
    data class FlightTrackerDetails(
        val flightTrackerId: String
    ) : LaunchMode {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(flightTrackerId)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Flight Tracker - details"

        companion object CREATOR : Parcelable.Creator<FlightTrackerDetails> {
            override fun createFromParcel(parcel: Parcel) = FlightTrackerDetails(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FlightTrackerDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Same placeholder-int layout as the other singleton modes.
     */
    data object FlightTrackerSearch : LaunchMode {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Flight Tracker - search"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightTrackerSearch> {
            override fun createFromParcel(parcel: Parcel): FlightTrackerSearch {
                parcel.readInt()
                return FlightTrackerSearch
            }
            override fun newArray(size: Int): Array<FlightTrackerSearch?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout is a single string holding the trip id, read back non-null.
     */
    data class TripDetails(
        val tripId: String
    ) : LaunchMode {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tripId)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Trips - details"

        companion object CREATOR : Parcelable.Creator<TripDetails> {
            override fun createFromParcel(parcel: Parcel) = TripDetails(parcel.readString()!!)
            override fun newArray(size: Int): Array<TripDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Same placeholder-int layout; createFromParcel discards the int and returns the singleton.
     */
    data object TripSummaries : LaunchMode {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        override val launchModeTracking: String
            get() = "Trips - summaries"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TripSummaries> {
            override fun createFromParcel(parcel: Parcel): TripSummaries {
                parcel.readInt()
                return TripSummaries
            }
            override fun newArray(size: Int): Array<TripSummaries?> = arrayOfNulls(size)
        }
    }
}

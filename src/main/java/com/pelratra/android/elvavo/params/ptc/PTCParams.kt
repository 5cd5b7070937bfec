/*
 * Holds passenger counts for seven traveller types as an immutable value, and converts them to and
 * from Parcels, job bundles, a localized summary and a URL path fragment. The nested builder
 * collects counts through chained setters. Then validate checks each count against its
 * PassengerType limits and the cross-type rules before buildInternal creates the value. The
 * companion's factories read a dynamic-PTC feature flag on every call and create either this class
 * or PtcParams, so callers see only AbstractPTCParams and PtcParamsBuilder. Reading from Parcels
 * and bundles depends on the same field order and keys that the write methods use.
 */
package com.pelratra.android.elvavo.params.ptc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.jobs.PersistableBundleWrapper
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails
import com.pelratra.android.elvavo.params.ptc.deprecated.PtcParams
import locator.ServiceLocator
import app.passengers.PtcParamsBuilder
import app.passengers.PtcRangeRepository as PtcRangeSource
import app.settings.ApplicationSettings
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PassengerType

/**
 * The primary constructor order (adults, students, seniors, youths, children, seat infants, lap
 * infants) is the order that every secondary constructor, writeToParcel and buildInternal rely on.
 */
data class PTCParams(
    override val adultsCount: Int,
    override val studentsCount: Int,
    override val seniorsCount: Int,
    override val youthsCount: Int,
    override val childrenCount: Int,
    override val seatInfantsCount: Int,
    override val lapInfantsCount: Int
) : Parcelable,
    AbstractPTCParams {

    /**
     * Copies the seven per-type counts from a price alert without any validation, so out-of-range
     * values pass through unchanged.
     */
    constructor(alert: FlightsPriceAlertDetails) : this(
        alert.adultCount,
        alert.studentCount,
        alert.seniorCount,
        alert.youthCount,
        alert.childCount,
        alert.seatInfantCount,
        alert.lapInfantCount
    )

    /**
     * Reads back what writeToPersistableBundle stores, using the same private keys; a key renamed
     * in one place must be renamed in both.
     */
    constructor(persistableBundle: PersistableBundleWrapper) : this(
        persistableBundle.getInt(KEY_ADULTS),
        persistableBundle.getInt(KEY_STUDENTS),
        persistableBundle.getInt(KEY_SENIORS),
        persistableBundle.getInt(KEY_YOUTHS),
        persistableBundle.getInt(KEY_CHILDREN),
        persistableBundle.getInt(KEY_SEAT_INFANTS),
        persistableBundle.getInt(KEY_LAP_INFANTS)
    )

    /**
     * Reads seven ints in the exact order writeToParcel writes them; reordering either side
     * silently swaps passenger types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Only adults and students are counted here; seniors are not.
     */
    override val adultsPlusStudentsCount: Int
        get() = adultsCount + studentsCount

    /**
     * Counts youths, children and both kinds of infant; for example, 1 youth, 2 children and 1 lap
     * infant give 4.
     */
    override val minorsTotal: Int
        get() = youthsCount + childrenCount + seatInfantsCount + lapInfantsCount

    /**
     * Sum of all seven counts, which is the same sum that validate limits to the range 1..16.
     */
    override val total: Int
        get() = adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount + lapInfantsCount

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order of the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultsCount)
        parcel.writeInt(studentsCount)
        parcel.writeInt(seniorsCount)
        parcel.writeInt(youthsCount)
        parcel.writeInt(childrenCount)
        parcel.writeInt(seatInfantsCount)
        parcel.writeInt(lapInfantsCount)
    }

    /**
     * The keys here match those read by the PersistableBundleWrapper constructor.
     */
    override fun writeToPersistableBundle(persistableBundle: JobBundle) {
        persistableBundle.putInt(KEY_ADULTS, adultsCount)
        persistableBundle.putInt(KEY_STUDENTS, studentsCount)
        persistableBundle.putInt(KEY_SENIORS, seniorsCount)
        persistableBundle.putInt(KEY_YOUTHS, youthsCount)
        persistableBundle.putInt(KEY_CHILDREN, childrenCount)
        persistableBundle.putInt(KEY_SEAT_INFANTS, seatInfantsCount)
        persistableBundle.putInt(KEY_LAP_INFANTS, lapInfantsCount)
    }

    /**
     * Builds a comma-separated list of localized plural phrases and skips any type whose count is
     * zero. The display order is seniors, adults, students, youths, children, lap infants, seat
     * infants, which differs from the field order. When all counts are zero the result is an empty
     * string.
     */
    override fun toHumanString(context: Context): String {
        val resources = context.resources
        val stringBuilder = StringBuilder()
        // The ", " separator is added only after something is already written, so no leading comma
        // appears. The quantity is passed twice: once to pick the plural form and once as the
        // format argument.
        val commonAppendPTC = { stringId: Int, quantity: Int ->
            if (quantity > 0) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                }
                stringBuilder.append(resources.getQuantityString(stringId, quantity, quantity))
            }
            Unit
        }
        commonAppendPTC(R.plurals.PTC_SENIORS_LOWERCASE, seniorsCount)
        commonAppendPTC(R.plurals.PTC_ADULTS_LOWERCASE, adultsCount)
        commonAppendPTC(R.plurals.PTC_STUDENTS_LOWERCASE, studentsCount)
        commonAppendPTC(R.plurals.PTC_YOUTHS_LOWERCASE, youthsCount)
        commonAppendPTC(R.plurals.PTC_CHILDREN_LOWERCASE, childrenCount)
        commonAppendPTC(R.plurals.PTC_LAP_INFANTS_LOWERCASE, lapInfantsCount)
        commonAppendPTC(R.plurals.PTC_SEAT_INFANTS_LOWERCASE, seatInfantsCount)
        return stringBuilder.toString()
    }

    /**
     * Produces slash-separated segments; for example, 2 adults, 1 senior and 2 children give
     * "/2adults/1seniors/children-A-A", where A is the default age the range repository gives
     * CHILDREN. All minors share one "children" segment, and their ages are listed youths first,
     * then children, seat infants and lap infants. Returns an empty string when every count is
     * zero.
     */
    override fun toUrlPathComponents(): String {
        // Looked up on every call, but used only when there are minors.
        val ptcRangeSource = ServiceLocator[PtcRangeSource::class.java]
        val stringBuilder = StringBuilder()
        // Each minor is encoded as "-<default age>" repeated once per passenger
        val commonAppendMinorsWithAge = { type: PassengerType, count: Int ->
            val defaultAge = ptcRangeSource.getRange(type).defaultValue()
            stringBuilder.append("-$defaultAge".repeat(count))
        }
        if (adultsCount > 0) {
            stringBuilder
                .append("/")
                .append(adultsCount)
                .append("adults")
        }
        if (studentsCount > 0) {
            stringBuilder
                .append("/")
                .append(studentsCount)
                .append("students")
        }
        if (seniorsCount > 0) {
            stringBuilder
                .append("/")
                .append(seniorsCount)
                .append("seniors")
        }
        // minorsTotal decides whether the shared segment is written at all; inside it, a type with
        // a zero count adds nothing.
        if (minorsTotal > 0) {
            stringBuilder
                .append("/")
                .append("children")
            commonAppendMinorsWithAge(PassengerType.YOUTHS, youthsCount)
            commonAppendMinorsWithAge(PassengerType.CHILDREN, childrenCount)
            commonAppendMinorsWithAge(PassengerType.SEAT_INFANTS, seatInfantsCount)
            commonAppendMinorsWithAge(PassengerType.LAP_INFANTS, lapInfantsCount)
        }
        return stringBuilder.toString()
    }

    /**
     * Mutable accumulator in which all counts start at zero and each setter returns the same
     * instance for chaining.
     */
    class PTCParamsBuilder : PtcParamsBuilder {
        private var adultsCount: Int = 0
        private var childrenCount: Int = 0
        private var lapInfantsCount: Int = 0
        private var seatInfantsCount: Int = 0

        private var seniorsCount: Int = 0
        private var studentsCount: Int = 0
        private var youthsCount: Int = 0

        constructor()

        /**
         * Copies all seven counts from any AbstractPTCParams implementation, including PtcParams
         * values.
         */
        constructor(params: AbstractPTCParams) : this() {
            adultsCount = params.adultsCount
            studentsCount = params.studentsCount
            seniorsCount = params.seniorsCount
            youthsCount = params.youthsCount
            childrenCount = params.childrenCount
            seatInfantsCount = params.seatInfantsCount
            lapInfantsCount = params.lapInfantsCount
        }

        override fun setAdultsCount(count: Int): PTCParamsBuilder {
            adultsCount = count
            return this
        }

        override fun setChildrenCount(count: Int): PTCParamsBuilder {
            childrenCount = count
            return this
        }

        override fun setLapInfantsCount(count: Int): PTCParamsBuilder {
            lapInfantsCount = count
            return this
        }

        override fun setSeatInfantsCount(count: Int): PTCParamsBuilder {
            seatInfantsCount = count
            return this
        }

        override fun setSeniorsCount(count: Int): PTCParamsBuilder {
            seniorsCount = count
            return this
        }

        override fun setStudentsCount(count: Int): PTCParamsBuilder {
            studentsCount = count
            return this
        }

        override fun setYouthsCount(count: Int): PTCParamsBuilder {
            youthsCount = count
            return this
        }

        /**
         * Applies application settings, validates and builds. Any exception, including a failed
         * check, is passed to Logger.crashlytics and the fallback is returned instead. The merges
         * below change the builder's own fields, so the builder keeps the merged counts after the
         * call.
         */
        override fun buildSafe(fallback: AbstractPTCParams): PTCParams {
            try {
                val applicationSettings = ServiceLocator[ApplicationSettings::class.java]
                // Passenger types that are turned off are counted as adults
                if (!applicationSettings.isEnableSeniorForPTC) {
                    // For example, 2 adults and 1 senior with seniors disabled become 3 adults and
                    // 0 seniors, so the merged adult count must still fit the ADULTS maximum.
                    adultsCount += seniorsCount
                    seniorsCount = 0
                }
                if (!applicationSettings.isEnableStudentForPTC) {
                    adultsCount += studentsCount
                    studentsCount = 0
                }
                // Validation runs after the merges, so the limits apply to the merged counts.
                validate()
                return buildInternal()
            } catch (e: Exception) {
                Logger.crashlytics(e)
                return fallback as PTCParams
            }
        }

        /**
         * Same as buildSafe but without the settings merges or the fallback, so a failed check
         * throws IllegalStateException to the caller.
         */
        override fun buildUnsafe(): PTCParams {
            validate()
            return buildInternal()
        }

        /**
         * check throws IllegalStateException with a message naming the field, the count and the
         * bound it broke.
         */
        private fun checkMinMax(passengerType: PassengerType, name: String, count: Int) {
            check(count >= passengerType.minimum) { "$name ($count) is below minimum (${passengerType.minimum})" }
            check(count <= passengerType.maximum) { "$name ($count) is above maximum (${passengerType.maximum})" }
        }

        /**
         * Per-type limits are checked first, then the cross-type rules. The total must be 1..16,
         * any minors need at least one adult, student or senior, and lap infants may not outnumber
         * those majors. For example, 1 adult with 2 lap infants passes the total rule (3) but
         * fails the last check, since 2 > 1.
         */
        private fun validate() {
            checkMinMax(PassengerType.ADULTS, "adultsCount", adultsCount)
            checkMinMax(PassengerType.STUDENTS, "studentsCount", studentsCount)
            checkMinMax(PassengerType.SENIORS, "seniorsCount", seniorsCount)
            checkMinMax(PassengerType.YOUTHS, "youthsCount", youthsCount)
            checkMinMax(PassengerType.CHILDREN, "childrenCount", childrenCount)
            checkMinMax(PassengerType.SEAT_INFANTS, "seatInfantsCount", seatInfantsCount)
            checkMinMax(PassengerType.LAP_INFANTS, "lapInfantsCount", lapInfantsCount)
            val adults = adultsCount
            val students = studentsCount
            val seniors = seniorsCount
            val youths = youthsCount
            val children = childrenCount
            val seatInfants = seatInfantsCount
            val lapInfants = lapInfantsCount
            // The total counts every type, so 10 adults plus 7 children gives 17 and fails even
            // when each type is within its own range.
            val total = adults + students + seniors + youths + children + seatInfants + lapInfants
            check(total >= 1) { "total ($total) is below minimum (1)" }
            check(total <= 16) { "total ($total) is above maximum (16)" }
            val majors = adults + students + seniors
            val minors = youths + children + seatInfants + lapInfants
            // With no majors, any minor fails; for example, 2 children alone.
            if (majors == 0) {
                check(minors <= 0) { "non-zero number of minors ($minors) with 0 majors" }
            }
            check(lapInfants <= majors) { "more lap infants ($lapInfants) than majors ($majors)" }
        }

        /**
         * Uses the current field values without checks, so callers must run validate first.
         */
        private fun buildInternal(): PTCParams {
            return PTCParams(
                adultsCount,
                studentsCount,
                seniorsCount,
                youthsCount,
                childrenCount,
                seatInfantsCount,
                lapInfantsCount
            )
        }
    }

    /**
     * These factories hide which implementation is used; each one reads isDynamicPTCEnabled again,
     * so a flag change affects only later calls.
     */
    companion object {

        const val AGE_CHILD = "11"
        const val AGE_LAP_INFANT = "1L"
        const val AGE_SEAT_INFANT = "1S"
        const val AGE_YOUTH = "17"

        /**
         * These keys are shared by writeToPersistableBundle and the PersistableBundleWrapper
         * constructor; if they change, stored values are no longer found under the new keys.
         */
        private const val KEY_ADULTS = "PtcParams.KEY_ADULTS"
        private const val KEY_STUDENTS = "PtcParams.KEY_STUDENTS"
        private const val KEY_SENIORS = "PtcParams.KEY_SENIORS"
        private const val KEY_YOUTHS = "PtcParams.KEY_YOUTHS"
        private const val KEY_CHILDREN = "PtcParams.KEY_CHILDREN"
        private const val KEY_SEAT_INFANTS = "PtcParams.KEY_SEAT_INFANTS"
        private const val KEY_LAP_INFANTS = "PtcParams.KEY_LAP_INFANTS"

        @JvmField
        val CREATOR: Parcelable.Creator<PTCParams> = object : Parcelable.Creator<PTCParams> {
            override fun createFromParcel(parcel: Parcel): PTCParams {
                return PTCParams(parcel)
            }

            override fun newArray(size: Int): Array<PTCParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fetched through ServiceLocator on every access rather than cached.
         */
        private val isDynamicPTCEnabled: Boolean
            get() = ServiceLocator[AppFeatureConfig::class.java].Feature_Dynamic_PTC()

        private fun singleAdultInternal(): AbstractPTCParams {
            return withAdultsCountInternal(1)
        }

        /**
         * Uses buildUnsafe, so invalid counts throw; for example, 0 gives a total of 0 and fails
         * the minimum-total check.
         */
        private fun withAdultsCountInternal(adultsCount: Int): AbstractPTCParams {
            return PTCParamsBuilder().setAdultsCount(adultsCount).buildUnsafe()
        }

        /**
         * Copies the alert counts into whichever implementation the flag selects, without
         * validation on this path.
         */
        @JvmStatic
        fun build(alert: FlightsPriceAlertDetails): AbstractPTCParams {
            return if (isDynamicPTCEnabled) {
                PTCParams(alert)
            } else {
                PtcParams(alert)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun builder(params: AbstractPTCParams? = null): PtcParamsBuilder {
            return if (isDynamicPTCEnabled) {
                // The let always returns a non-null builder, so the elvis branch runs only when
                // params is null.
                params?.let { PTCParamsBuilder(params) } ?: PTCParamsBuilder()
            } else {
                params?.let { PtcParams.Builder(it) } ?: PtcParams.Builder()
            }
        }

        /**
         * Returns null when data is null or holds nothing under key; the class it expects follows
         * the current flag.
         */
        @JvmStatic
        fun readFromExtra(data: Intent?, key: String): AbstractPTCParams? {
            return if (isDynamicPTCEnabled) {
                data?.getParcelableExtra<PTCParams>(key)
            } else {
                data?.getParcelableExtra<PtcParams>(key)
            }
        }

        /**
         * Reads with the CREATOR of the implementation the flag selects, so the data must have
         * been written by that same class.
         */
        @JvmStatic
        fun readFromParcelable(parcel: Parcel): AbstractPTCParams? {
            return if (isDynamicPTCEnabled) {
                ParcelUtils.readParcelable(parcel, CREATOR)
            } else {
                ParcelUtils.readParcelable(parcel, PtcParams.CREATOR)
            }
        }

        /**
         * The !! turns a null from either branch into a NullPointerException, so the return type
         * can be non-null.
         */
        @JvmStatic
        fun singleAdult(): AbstractPTCParams {
            return if (isDynamicPTCEnabled) {
                singleAdultInternal()
            } else {
                PtcParams.singleAdult()
            }!!
        }

        /**
         * Uses the same selection as singleAdult; on the dynamic path, invalid counts throw
         * IllegalStateException from validate.
         */
        @JvmStatic
        fun withAdultsCount(adultsCount: Int): AbstractPTCParams {
            return if (isDynamicPTCEnabled) {
                withAdultsCountInternal(adultsCount)
            } else {
                PtcParams.withAdultsCount(adultsCount)
            }!!
        }

        /**
         * Selects the implementation by flag; with the dynamic flag on, this reads the keys
         * written by writeToPersistableBundle.
         */
        @JvmStatic
        fun build(persistableBundle: PersistableBundleWrapper): AbstractPTCParams {
            return if (isDynamicPTCEnabled) {
                PTCParams(persistableBundle)
            } else {
                PtcParams(persistableBundle)
            }
        }

        /**
         * Bundle counterpart of the Intent version; it also returns null for a null bundle or a
         * missing key.
         */
        @JvmStatic
        fun readFromExtra(extras: Bundle?, key: String): AbstractPTCParams? {
            return if (isDynamicPTCEnabled) {
                extras?.getParcelable<PTCParams>(key)
            } else {
                extras?.getParcelable<PtcParams>(key)
            }
        }
    }
}

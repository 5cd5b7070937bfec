/*
 * Holds a flight search's passenger mix as seven per-type counts and turns it into a display
 * phrase, a URL path fragment, a Parcel and a job bundle. Instances are normally made through the
 * nested Builder, which checks each count against its PassengerType bounds and the overall party
 * rules before building. The companion's builder(), singleAdult() and withAdultsCount() read the
 * dynamic PTC feature flag on each call and hand the work to PtcParamsLegacy when it is off.
 * Parcel reads and writes must keep the same field order, and the bundle keys must stay the same
 * strings that PtcParamsFactory reads.
 */
package com.pelratra.android.search.flight.data.model.ptc

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.passengers.PtcParamsBuilder
import app.passengers.PtcRangeRepository
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.common.CommonResourceIds.Plurals
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.ADULTS
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.CHILDREN
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.LAP_INFANTS
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.SEAT_INFANTS
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.SENIORS
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.STUDENTS
import com.pelratra.android.search.flight.data.model.ptc.PassengerType.YOUTHS
import locator.ServiceLocator

/**
 * The constructor does no checks of its own, so an instance made without the Builder may hold
 * zero, negative or out-of-range counts.
 */
data class PTCParams(
    override val adultsCount: Int,
    override val studentsCount: Int,
    override val seniorsCount: Int,
    override val youthsCount: Int,
    override val childrenCount: Int,
    override val seatInfantsCount: Int,
    override val lapInfantsCount: Int,
) : Parcelable, AbstractPTCParams {

    /**
     * Reads the seven ints in the exact order writeToParcel writes them (adults, students,
     * seniors, youths, children, seat infants, lap infants); reordering either side silently swaps
     * counts between types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override val total: Int
        get() = adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount + lapInfantsCount

    /**
     * Seniors are not included: 2 adults, 1 student and 1 senior give 3.
     */
    override val adultsPlusStudentsCount: Int
        get() = adultsCount + studentsCount

    /**
     * Counts every type other than adults, students and seniors, the same grouping that validate()
     * calls minors.
     */
    override val minorsTotal: Int
        get() = youthsCount + childrenCount + seatInfantsCount + lapInfantsCount

    /**
     * Returns 0 because only ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a comma-separated phrase from localized plurals in the fixed order seniors, adults,
     * students, youths, children, lap infants, seat infants, which differs from the field order.
     * Types with a count of zero or less are left out, so 2 adults and 1 lap infant give the
     * adults phrase, ", ", then the lap infant phrase. An all-zero instance gives an empty string.
     */
    override fun toHumanString(context: Context): String {
        val resources = context.resources
        val stringBuilder = StringBuilder()
        fun appendPlural(res: Int, count: Int) {
            if (count <= 0) return
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            // The count is passed both to pick the plural form and as the format argument.
            stringBuilder.append(resources.getQuantityString(res, count, count))
        }
        appendPlural(Plurals.PTC_SENIORS_LOWERCASE, seniorsCount)
        appendPlural(Plurals.PTC_ADULTS_LOWERCASE, adultsCount)
        appendPlural(Plurals.PTC_STUDENTS_LOWERCASE, studentsCount)
        appendPlural(Plurals.PTC_YOUTHS_LOWERCASE, youthsCount)
        appendPlural(Plurals.PTC_CHILDREN_LOWERCASE, childrenCount)
        appendPlural(Plurals.PTC_LAP_INFANTS_LOWERCASE, lapInfantsCount)
        appendPlural(Plurals.PTC_SEAT_INFANTS_LOWERCASE, seatInfantsCount)
        return stringBuilder.toString()
    }

    /**
     * Writes each major type as "/<count><type>", so 2 adults and 1 senior give
     * "/2adults/1seniors". All minors share one "/children" segment in which each minor adds "-"
     * plus the default of its PassengerType's range, so their counts show only as repetitions. The
     * repository is fetched from ServiceLocator on every call.
     */
    override fun toUrlPathComponents(): String {
        val ptcRangeRepository: PtcRangeRepository = ServiceLocator[PtcRangeRepository::class.java]
        val stringBuilder = StringBuilder()
        if (adultsCount > 0) {
            stringBuilder.append('/')
            stringBuilder.append(adultsCount)
            stringBuilder.append("adults")
        }
        if (studentsCount > 0) {
            stringBuilder.append('/')
            stringBuilder.append(studentsCount)
            stringBuilder.append("students")
        }
        if (seniorsCount > 0) {
            stringBuilder.append('/')
            stringBuilder.append(seniorsCount)
            stringBuilder.append("seniors")
        }
        if (minorsTotal > 0) {
            stringBuilder.append('/').append("children")
            // each minor is written as "-<default age>" of its passenger type
            fun appendMinor(ptcType: PassengerType, count: Int) {
                stringBuilder.append(("-" + ptcRangeRepository.getRange(ptcType).defaultValue()).repeat(count))
            }
            // repeat(0) yields an empty string, so types with no minors add nothing; the order is
            // youths, children, seat infants, lap infants.
            appendMinor(YOUTHS, youthsCount)
            appendMinor(CHILDREN, childrenCount)
            appendMinor(SEAT_INFANTS, seatInfantsCount)
            appendMinor(LAP_INFANTS, lapInfantsCount)
        }
        return stringBuilder.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adultsCount)
        dest.writeInt(studentsCount)
        dest.writeInt(seniorsCount)
        dest.writeInt(youthsCount)
        dest.writeInt(childrenCount)
        dest.writeInt(seatInfantsCount)
        dest.writeInt(lapInfantsCount)
    }

    /**
     * Uses the same key strings that PtcParamsFactory.fromBundle reads, so the two sets must
     * change together.
     */
    override fun writeToPersistableBundle(bundle: JobBundle) {
        bundle.putInt(KEY_ADULTS, adultsCount)
        bundle.putInt(KEY_STUDENTS, studentsCount)
        bundle.putInt(KEY_SENIORS, seniorsCount)
        bundle.putInt(KEY_YOUTHS, youthsCount)
        bundle.putInt(KEY_CHILDREN, childrenCount)
        bundle.putInt(KEY_SEAT_INFANTS, seatInfantsCount)
        bundle.putInt(KEY_LAP_INFANTS, lapInfantsCount)
    }

    /**
     * Mutable accumulator whose setters return the builder for chaining; any count that is not set
     * stays 0. The copy constructor accepts any AbstractPTCParams, including other
     * implementations.
     */
    class Builder : PtcParamsBuilder {
        private var adultsCount: Int = 0
        private var studentsCount: Int = 0
        private var seniorsCount: Int = 0
        private var youthsCount: Int = 0
        private var childrenCount: Int = 0
        private var seatInfantsCount: Int = 0
        private var lapInfantsCount: Int = 0

        constructor()
        constructor(params: AbstractPTCParams) {
            adultsCount = params.adultsCount
            studentsCount = params.studentsCount
            seniorsCount = params.seniorsCount
            youthsCount = params.youthsCount
            childrenCount = params.childrenCount
            seatInfantsCount = params.seatInfantsCount
            lapInfantsCount = params.lapInfantsCount
        }

        /**
         * Any exception from the ServiceLocator lookup, the checks or construction is logged and
         * replaced by fallback, which is cast to PTCParams. The folding changes the builder's own
         * fields, so a second call does not add the moved counts again.
         */
        override fun buildSafe(fallback: AbstractPTCParams): PTCParams {
            try {
                val applicationSettings = ServiceLocator[ApplicationSettings::class.java]
                // passenger types that are switched off are counted as adults
                if (!applicationSettings.isEnableSeniorForPTC) {
                    // With seniors disabled, 2 adults and 1 senior become 3 adults and 0 seniors
                    // before validation, so the total is unchanged.
                    adultsCount += seniorsCount
                    seniorsCount = 0
                }
                if (!applicationSettings.isEnableStudentForPTC) {
                    adultsCount += studentsCount
                    studentsCount = 0
                }
                validate()
                return buildInternal()
            } catch (e: Exception) {
                Logger.crashlytics(e)
                return fallback as PTCParams
            }
        }

        /**
         * Throws IllegalStateException from check() on any broken rule, and never folds disabled
         * types into adults.
         */
        override fun buildUnsafe(): PTCParams {
            validate()
            return buildInternal()
        }

        override fun setAdultsCount(adultsCount: Int) = apply { this.adultsCount = adultsCount }

        override fun setChildrenCount(childrenCount: Int) = apply { this.childrenCount = childrenCount }

        override fun setLapInfantsCount(lapInfantsCount: Int) = apply { this.lapInfantsCount = lapInfantsCount }

        override fun setSeatInfantsCount(seatInfantsCount: Int) = apply { this.seatInfantsCount = seatInfantsCount }

        override fun setSeniorsCount(seniorsCount: Int) = apply { this.seniorsCount = seniorsCount }

        override fun setStudentsCount(studentsCount: Int) = apply { this.studentsCount = studentsCount }

        override fun setYouthsCount(youthsCount: Int) = apply { this.youthsCount = youthsCount }

        private fun buildInternal() = PTCParams(
            adultsCount,
            studentsCount,
            seniorsCount,
            youthsCount,
            childrenCount,
            seatInfantsCount,
            lapInfantsCount
        )

        /**
         * The bounds come from PassengerType; check() throws IllegalStateException with the given
         * message.
         */
        private fun checkMinMax(ptcType: PassengerType, name: String, count: Int) {
            check(count >= ptcType.minimum) { "$name ($count) is below minimum (${ptcType.minimum})" }
            check(count <= ptcType.maximum) { "$name ($count) is above maximum (${ptcType.maximum})" }
        }

        private fun validate() {
            checkMinMax(ADULTS, "adultsCount", adultsCount)
            checkMinMax(STUDENTS, "studentsCount", studentsCount)
            checkMinMax(SENIORS, "seniorsCount", seniorsCount)
            checkMinMax(YOUTHS, "youthsCount", youthsCount)
            checkMinMax(CHILDREN, "childrenCount", childrenCount)
            checkMinMax(SEAT_INFANTS, "seatInfantsCount", seatInfantsCount)
            checkMinMax(LAP_INFANTS, "lapInfantsCount", lapInfantsCount)
            // The party must hold 1 to 16 passengers of all types combined.
            val total = adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount + lapInfantsCount
            check(total >= 1) { "total ($total) is below minimum (1)" }
            check(total <= 16) { "total ($total) is above maximum (16)" }
            val majors = adultsCount + studentsCount + seniorsCount
            val minors = youthsCount + childrenCount + seatInfantsCount + lapInfantsCount
            // Minors need at least one adult, student or senior, so 0 majors with 1 child fails.
            // The case of 0 majors with 0 minors is already caught by the total check.
            check(majors != 0 || minors <= 0) { "non-zero number of minors ($minors) with 0 majors" }
            // Each lap infant needs a major: 1 adult, 1 senior and 2 lap infants pass, while 1
            // adult and 2 lap infants fail.
            check(lapInfantsCount <= majors) { "more lap infants ($lapInfantsCount) than majors ($majors)" }
        }
    }

    companion object {

        const val AGE_YOUTH = "17"
        const val AGE_CHILD = "11"
        const val AGE_LAP_INFANT = "1L"
        const val AGE_SEAT_INFANT = "1S"

        /**
         * Bundle keys; PtcParamsFactory repeats the same strings.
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
            override fun createFromParcel(parcel: Parcel) = PTCParams(parcel)

            override fun newArray(size: Int): Array<PTCParams?> = arrayOfNulls(size)
        }

        /**
         * The feature flag is read on every call, so the result is either a PTCParams.Builder or a
         * PtcParamsLegacy.Builder, seeded from params when they are given.
         */
        @JvmStatic
        @JvmOverloads
        fun builder(params: AbstractPTCParams? = null): PtcParamsBuilder = when {
            isDynamicPTCEnabled() -> params?.let { Builder(it) } ?: Builder()
            else -> params?.let { PtcParamsLegacy.Builder(it) } ?: PtcParamsLegacy.Builder()
        }

        private fun singleAdultInternal(): AbstractPTCParams = withAdultsCountInternal(1)

        /**
         * Goes through buildUnsafe, so a count of 0 or one outside the ADULTS bounds throws rather
         * than falling back.
         */
        private fun withAdultsCountInternal(adultsCount: Int): AbstractPTCParams = Builder().setAdultsCount(adultsCount).buildUnsafe()

        /**
         * Looked up from ServiceLocator each time, with no caching.
         */
        fun isDynamicPTCEnabled(): Boolean = ServiceLocator[AppFeatureConfig::class.java].Feature_Dynamic_PTC()

        @JvmStatic
        fun singleAdult(): AbstractPTCParams = when {
            isDynamicPTCEnabled() -> singleAdultInternal()
            else -> PtcParamsLegacy.singleAdult()
        }

        @JvmStatic
        fun withAdultsCount(adultsCount: Int): AbstractPTCParams = when {
            isDynamicPTCEnabled() -> withAdultsCountInternal(adultsCount)
            else -> PtcParamsLegacy.withAdultsCount(adultsCount)
        }

    }
}

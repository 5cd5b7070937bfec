/*
 * Holds fixed counts for seven passenger categories and turns them into totals, a localized
 * description and URL path segments. Instances come from the nested Builder, which checks each
 * count against its PassengerType limits and the combined rules, or are rebuilt from a Parcel, a
 * JobBundle, price-alert details or a FlightPTC. The Parcel and JobBundle constructors read the
 * counts back without running the Builder's validate(). The parcel pair relies on one fixed field
 * order and the bundle pair on shared string keys, so each reader must change together with its
 * writer.
 */
package com.pelratra.android.search.flight.data.model.ptc;

import app.passengers.PassengerType;
import app.passengers.PtcParamsBuilder;
import app.settings.ApplicationSettings;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails;
import com.pelratra.android.pricealerts.ui.model.FlightPTC;
import com.pelratra.android.search.common.CommonResourceIds;
import locator.ServiceLocator;

@Deprecated
public class PtcParamsLegacy implements AbstractPTCParams {

    /**
     * Shared by writeToPersistableBundle and the JobBundle constructor; renaming a key means
     * bundles stored under the old name are no longer read back under it.
     */
    private static final String KEY_ADULTS = "PtcParams.KEY_ADULTS";
    private static final String KEY_CHILDREN = "PtcParams.KEY_CHILDREN";
    private static final String KEY_LAP_INFANTS = "PtcParams.KEY_LAP_INFANTS";
    private static final String KEY_SEAT_INFANTS = "PtcParams.KEY_SEAT_INFANTS";
    private static final String KEY_SENIORS = "PtcParams.KEY_SENIORS";
    private static final String KEY_STUDENTS = "PtcParams.KEY_STUDENTS";
    private static final String KEY_YOUTHS = "PtcParams.KEY_YOUTHS";
    /**
     * Android requires this static creator for Parcelable; it hands the parcel to the private
     * constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<PtcParamsLegacy> CREATOR = new Parcelable.Creator<PtcParamsLegacy>() {
        @Override
        public PtcParamsLegacy createFromParcel(Parcel in) {
            return new PtcParamsLegacy(in);
        }

        @Override
        public PtcParamsLegacy[] newArray(int size) {
            return new PtcParamsLegacy[size];
        }
    };
    /**
     * The counts are final and have no setters; to change one, copy the object into a Builder, set
     * the new value and build again.
     */
    private final int adultsCount;
    private final int studentsCount;
    private final int seniorsCount;
    private final int youthsCount;
    private final int childrenCount;
    private final int seatInfantsCount;
    private final int lapInfantsCount;

    /**
     * Copies the builder's counts as they stand; both buildSafe and buildUnsafe call validate()
     * before reaching this constructor.
     */
    private PtcParamsLegacy(PtcParamsLegacy.Builder builder) {
        adultsCount = builder.adultsCount;
        studentsCount = builder.studentsCount;
        seniorsCount = builder.seniorsCount;
        youthsCount = builder.youthsCount;
        childrenCount = builder.childrenCount;
        seatInfantsCount = builder.seatInfantsCount;
        lapInfantsCount = builder.lapInfantsCount;
    }

    /**
     * Reads must keep writeToParcel's order (adults, students, seniors, youths, children, seat
     * infants, lap infants); because every field is an int, a swapped pair would not fail and
     * would silently exchange two counts.
     */
    private PtcParamsLegacy(Parcel in) {
        adultsCount = in.readInt();
        studentsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
    }

    /**
     * Reads each count by its key, so the order of these lines does not matter, and no range or
     * total check runs on the values.
     */
    public PtcParamsLegacy(JobBundle in) {
        adultsCount = in.getInt(KEY_ADULTS);
        studentsCount = in.getInt(KEY_STUDENTS);
        seniorsCount = in.getInt(KEY_SENIORS);
        youthsCount = in.getInt(KEY_YOUTHS);
        childrenCount = in.getInt(KEY_CHILDREN);
        seatInfantsCount = in.getInt(KEY_SEAT_INFANTS);
        lapInfantsCount = in.getInt(KEY_LAP_INFANTS);
    }

    /**
     * Copies the seven counts from the price alert one to one, without passing them through the
     * Builder's validation.
     */
    public PtcParamsLegacy(FlightsPriceAlertDetails priceAlertDetails) {
        this.adultsCount = priceAlertDetails.getAdultCount();
        this.studentsCount = priceAlertDetails.getStudentCount();
        this.seniorsCount = priceAlertDetails.getSeniorCount();
        this.youthsCount = priceAlertDetails.getYouthCount();
        this.childrenCount = priceAlertDetails.getChildCount();
        this.seatInfantsCount = priceAlertDetails.getSeatInfantCount();
        this.lapInfantsCount = priceAlertDetails.getLapInfantCount();
    }

    /**
     * Same one-to-one copy as the price-alert constructor, taking the counts from a FlightPTC.
     */
    public PtcParamsLegacy(FlightPTC flightPTC) {
        this.adultsCount = flightPTC.getAdultCount();
        this.studentsCount = flightPTC.getStudentCount();
        this.seniorsCount = flightPTC.getSeniorCount();
        this.youthsCount = flightPTC.getYouthCount();
        this.childrenCount = flightPTC.getChildCount();
        this.seatInfantsCount = flightPTC.getSeatInfantCount();
        this.lapInfantsCount = flightPTC.getLapInfantCount();
    }

    /**
     * Built through buildUnsafe, so validate() runs and any rule it rejects surfaces as an
     * IllegalStateException to the caller.
     */
    public static PtcParamsLegacy singleAdult() {
        return new Builder().setAdultsCount(1).buildUnsafe();
    }

    /**
     * Also goes through validate(): withAdultsCount(0) throws because the total (0) is below 1,
     * and a count above 16 throws for exceeding the total maximum.
     */
    public static PtcParamsLegacy withAdultsCount(int adultsCount) {
        return new Builder().setAdultsCount(adultsCount).buildUnsafe();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The class is not final, so the exact getClass comparison keeps a subclass instance from
        // ever equalling this one even with the same counts.
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            PtcParamsLegacy that = (PtcParamsLegacy) o;
            return ObjectUtils.eq(this.adultsCount, that.adultsCount) && ObjectUtils.eq(this.studentsCount, that.studentsCount) && ObjectUtils.eq(this.seniorsCount, that.seniorsCount) && ObjectUtils.eq(this.youthsCount, that.youthsCount) && ObjectUtils.eq(this.childrenCount, that.childrenCount) && ObjectUtils.eq(this.seatInfantsCount, that.seatInfantsCount) && ObjectUtils.eq(this.lapInfantsCount, that.lapInfantsCount);
        } else {
            return false;
        }
    }

    @Override
    public int getAdultsCount() {
        return this.adultsCount;
    }

    @Override
    public int getAdultsPlusStudentsCount() {
        // Seniors are not included here, unlike the "majors" sum in Builder.validate, which adds
        // seniors too.
        return this.adultsCount + this.studentsCount;
    }

    @Override
    public int getChildrenCount() {
        return this.childrenCount;
    }

    @Override
    public int getLapInfantsCount() {
        return this.lapInfantsCount;
    }

    @Override
    public int getMinorsTotal() {
        // Covers youths, children and both infant kinds; toUrlPathComponents uses it to decide
        // whether to emit the shared children segment.
        return this.youthsCount + this.childrenCount + this.seatInfantsCount + this.lapInfantsCount;
    }

    @Override
    public int getSeatInfantsCount() {
        return this.seatInfantsCount;
    }

    @Override
    public int getSeniorsCount() {
        return this.seniorsCount;
    }

    @Override
    public int getStudentsCount() {
        return this.studentsCount;
    }

    @Override
    public int getTotal() {
        // For instances made by the Builder this stays between 1 and 16, since validate() enforces
        // that range.
        return this.adultsCount + this.studentsCount + this.seniorsCount + this.youthsCount + this.childrenCount + this.seatInfantsCount + this.lapInfantsCount;
    }

    @Override
    public int getYouthsCount() {
        return this.youthsCount;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // objects hash alike; with only adults set to 1, the result is 31^6 = 887503681.
        int result1 = this.adultsCount;
        result1 = result1 * 31 + this.studentsCount;
        result1 = result1 * 31 + this.seniorsCount;
        result1 = result1 * 31 + this.youthsCount;
        result1 = result1 * 31 + this.childrenCount;
        result1 = result1 * 31 + this.seatInfantsCount;
        result1 = result1 * 31 + this.lapInfantsCount;
        return result1;
    }

    @Override
    public String toHumanString(Context context) {
        // Seniors are listed first here, not adults, an order that differs from the URL path. Each
        // nonzero category adds one plural string chosen by its count; a separator goes in only
        // when text already exists, so there is no leading comma, and all-zero counts give an
        // empty string. Two adults and one lap infant yield the adults phrase, ", " and the
        // lap-infant phrase.
        StringBuilder builder = new StringBuilder();
        if (this.getSeniorsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_SENIORS_LOWERCASE, this.getSeniorsCount(), Integer.valueOf(this.getSeniorsCount())));
        }
        if (this.getAdultsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_ADULTS_LOWERCASE, this.getAdultsCount(), Integer.valueOf(this.getAdultsCount())));
        }
        if (this.getStudentsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_STUDENTS_LOWERCASE, this.getStudentsCount(), Integer.valueOf(this.getStudentsCount())));
        }
        if (this.getYouthsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_YOUTHS_LOWERCASE, this.getYouthsCount(), Integer.valueOf(this.getYouthsCount())));
        }
        if (this.getChildrenCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_CHILDREN_LOWERCASE, this.getChildrenCount(), Integer.valueOf(this.getChildrenCount())));
        }
        if (this.getSeatInfantsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_SEAT_INFANTS_LOWERCASE, this.getSeatInfantsCount(), Integer.valueOf(this.getSeatInfantsCount())));
        }
        if (this.getLapInfantsCount() > 0) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(context.getResources().getQuantityString(CommonResourceIds.PtcLabelKeys.PTC_LAP_INFANTS_LOWERCASE, this.getLapInfantsCount(), Integer.valueOf(this.getLapInfantsCount())));
        }
        return builder.toString();
    }

    @Override
    public String toUrlPathComponents() {
        StringBuilder builder = new StringBuilder();
        if (this.adultsCount > 0) {
            builder.append("/");
            builder.append(this.adultsCount);
            builder.append("adults");
        }
        if (this.studentsCount > 0) {
            builder.append("/");
            builder.append(this.studentsCount);
            builder.append("students");
        }
        if (this.seniorsCount > 0) {
            builder.append("/");
            builder.append(this.seniorsCount);
            builder.append("seniors");
        }
        // Testing the combined minor total emits a single "children" segment however many minor
        // categories are nonzero; StringUtils.repeat receives each minor count, appending tokens
        // in the order youths, children, seat infants, lap infants.
        if (this.getMinorsTotal() > 0) {
            builder.append("/");
            builder.append("children");
            builder.append(StringUtils.repeat("-17", this.youthsCount));
            builder.append(StringUtils.repeat("-11", this.childrenCount));
            builder.append(StringUtils.repeat("-1S", this.seatInfantsCount));
            builder.append(StringUtils.repeat("-1L", this.lapInfantsCount));
        }
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adultsCount);
        dest.writeInt(this.studentsCount);
        dest.writeInt(this.seniorsCount);
        dest.writeInt(this.youthsCount);
        dest.writeInt(this.childrenCount);
        dest.writeInt(this.seatInfantsCount);
        dest.writeInt(this.lapInfantsCount);
    }

    @Override
    public void writeToPersistableBundle(JobBundle out) {
        out.putInt(KEY_ADULTS, adultsCount);
        out.putInt(KEY_STUDENTS, studentsCount);
        out.putInt(KEY_SENIORS, seniorsCount);
        out.putInt(KEY_YOUTHS, youthsCount);
        out.putInt(KEY_CHILDREN, childrenCount);
        out.putInt(KEY_SEAT_INFANTS, seatInfantsCount);
        out.putInt(KEY_LAP_INFANTS, lapInfantsCount);
    }

    /**
     * A mutable accumulator: setters store any value without checking it, and all limits are
     * enforced only when a build method calls validate(). buildSafe changes the builder itself, so
     * reusing a builder after it leaves disabled types already moved into adults.
     */
    @Deprecated
    public static final class Builder
            implements PtcParamsBuilder {
        private int adultsCount;
        private int studentsCount;
        private int seniorsCount;
        private int youthsCount;
        private int childrenCount;
        private int seatInfantsCount;
        private int lapInfantsCount;

        public Builder() {
            this.adultsCount = 0;
            this.studentsCount = 0;
            this.seniorsCount = 0;
            this.youthsCount = 0;
            this.childrenCount = 0;
            this.seatInfantsCount = 0;
            this.lapInfantsCount = 0;
        }

        /**
         * Copies all seven counts from any implementation, including seniors and students that
         * buildSafe may later fold into adults.
         */
        public Builder(AbstractPTCParams cached) {
            this.adultsCount = cached.getAdultsCount();
            this.studentsCount = cached.getStudentsCount();
            this.seniorsCount = cached.getSeniorsCount();
            this.youthsCount = cached.getYouthsCount();
            this.childrenCount = cached.getChildrenCount();
            this.seatInfantsCount = cached.getSeatInfantsCount();
            this.lapInfantsCount = cached.getLapInfantsCount();
        }

        /**
         * Bounds are inclusive: a value equal to the type's minimum or maximum passes, and only
         * values strictly outside throw.
         */
        private static void checkMinMax(String fieldName, int value, PassengerType passengerType) {
            if(value < passengerType.getMinimum()) {
                throw new IllegalStateException(fieldName + " (" + value + ") is below minimum (" + passengerType.getMinimum() + ")");
            } else if(value > passengerType.getMaximum()) {
                throw new IllegalStateException(fieldName + " (" + value + ") is above maximum (" + passengerType.getMaximum() + ")");
            }
        }

        @Override
        public AbstractPTCParams buildSafe(AbstractPTCParams fallback) {
            try {
                ApplicationSettings settings = (ApplicationSettings) ServiceLocator.get(ApplicationSettings.class);
                // Passenger types that are disabled are counted as adults
                if (!settings.isEnableSeniorForPTC()) {
                    // The merge can push the adult count past its own PassengerType maximum, in
                    // which case validate() throws and the fallback is returned.
                    adultsCount += seniorsCount;
                    seniorsCount = 0;
                }

                if (!settings.isEnableStudentForPTC()) {
                    adultsCount += studentsCount;
                    studentsCount = 0;
                }

                // Validation runs after the merge, so the limits apply to the counts that will
                // actually be stored.
                validate();
                return new PtcParamsLegacy(this);
            } catch (Exception exception) {
                Logger.crashlytics(exception);
                return fallback;
            }
        }

        @Override
        public PtcParamsLegacy buildUnsafe() {
            this.validate();
            return new PtcParamsLegacy(this);
        }

        /**
         * Each setter stores its value unchecked and returns the same builder for chaining; an
         * out-of-range count shows up only when a build method runs.
         */
        @Override
        public Builder setAdultsCount(int adultsCount) {
            this.adultsCount = adultsCount;
            return this;
        }

        @Override
        public Builder setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
            return this;
        }

        @Override
        public Builder setLapInfantsCount(int lapInfantsCount) {
            this.lapInfantsCount = lapInfantsCount;
            return this;
        }

        @Override
        public Builder setSeatInfantsCount(int seatInfantsCount) {
            this.seatInfantsCount = seatInfantsCount;
            return this;
        }

        @Override
        public Builder setSeniorsCount(int seniorsCount) {
            this.seniorsCount = seniorsCount;
            return this;
        }

        @Override
        public Builder setStudentsCount(int studentsCount) {
            this.studentsCount = studentsCount;
            return this;
        }

        @Override
        public Builder setYouthsCount(int youthsCount) {
            this.youthsCount = youthsCount;
            return this;
        }

        /**
         * Checks run in a fixed order, per-type limits first, then the combined rules in an
         * else-if chain, so only the first failure is reported. For example, 1 adult with 2 lap
         * infants passes the total range (3) but throws "more lap infants (2) than majors (1)",
         * while 0 adults with 1 child throws the minors-without-majors error.
         */
        public void validate() {
            checkMinMax("adultsCount", adultsCount, PassengerType.ADULTS);
            checkMinMax("studentsCount", studentsCount, PassengerType.STUDENTS);
            checkMinMax("seniorsCount", seniorsCount, PassengerType.SENIORS);
            checkMinMax("youthsCount", youthsCount, PassengerType.YOUTHS);
            checkMinMax("childrenCount", childrenCount, PassengerType.CHILDREN);
            checkMinMax("seatInfantsCount", seatInfantsCount, PassengerType.SEAT_INFANTS);
            checkMinMax("lapInfantsCount", lapInfantsCount, PassengerType.LAP_INFANTS);
            int total = adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;
            // "Majors" here counts adults, students and seniors together; it is the base for both
            // the minors rule and the lap-infant limit, each lap infant needing one major.
            int adults = adultsCount + studentsCount + seniorsCount;
            int minors = youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;
            if(total < 1) {
                throw new IllegalStateException("total (" + total + ") is below minimum (1)");
            } else if(total > 16) {
                throw new IllegalStateException("total (" + total + ") is above maximum (" + 16 + ")");
            } else if(adults == 0 && minors > 0) {
                throw new IllegalStateException("non-zero number of minors (" + minors + ") with 0 majors");
            } else if(lapInfantsCount > adults) {
                throw new IllegalStateException("more lap infants (" + lapInfantsCount + ") than majors (" + adults + ")");
            }
        }
    }
}

/*
 * Holds a fixed count for each of seven passenger categories and turns those counts into display
 * text, URL path segments, parcels and job bundles. Counts normally enter through Builder, which
 * checks each count against its PassengerType range, the total against 1 to 16, and the rules
 * tying minors to majors before it constructs. The parcel, bundle and price-alert constructors
 * copy counts without any check. buildSafe first folds seniors and students into adults when the
 * application settings turn those categories off, and it returns the caller's default instead of
 * throwing. Writers and their matching constructors must keep the same fields in the same order.
 */
package com.pelratra.android.elvavo.params.ptc.deprecated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.R;
import com.pelratra.android.core.jobs.PersistableBundleWrapper;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;
import app.passengers.PassengerType;
import app.passengers.PtcParamsBuilder;
import com.pelratra.android.core.jobs.JobBundle;

@Deprecated
public class PtcParams implements AbstractPTCParams {


    /**
     * Rebuilds instances through the private Parcel constructor, which reads the seven ints in
     * writeToParcel's order.
     */
    public static final Parcelable.Creator<PtcParams> CREATOR = new Parcelable.Creator<PtcParams>() {
        public PtcParams createFromParcel(Parcel source) {
            return new PtcParams(source);
        }

        public PtcParams[] newArray(int size) {
            return new PtcParams[size];
        }
    };

    /**
     * These keys are shared by writeToPersistableBundle and the bundle constructor, so changing
     * any key on one side stops the other from finding that count.
     */
    private static final String KEY_ADULTS = "PtcParams.KEY_ADULTS";
    private static final String KEY_STUDENTS = "PtcParams.KEY_STUDENTS";
    private static final String KEY_SENIORS = "PtcParams.KEY_SENIORS";
    private static final String KEY_YOUTHS = "PtcParams.KEY_YOUTHS";
    private static final String KEY_CHILDREN = "PtcParams.KEY_CHILDREN";
    private static final String KEY_SEAT_INFANTS = "PtcParams.KEY_SEAT_INFANTS";
    private static final String KEY_LAP_INFANTS = "PtcParams.KEY_LAP_INFANTS";

    @Deprecated
    public static final class Builder implements PtcParamsBuilder {

        /**
         * Every count starts at zero, so a Builder with nothing set fails validate with a total of
         * 0, below the minimum of 1.
         */
        private int adultsCount = 0;
        private int studentsCount = 0;
        private int seniorsCount = 0;
        private int youthsCount = 0;
        private int childrenCount = 0;
        private int seatInfantsCount = 0;
        private int lapInfantsCount = 0;

        public Builder() {
        }

        /**
         * Copies all seven counts from any AbstractPTCParams; nothing is checked until buildSafe
         * or buildUnsafe runs.
         */
        public Builder(final AbstractPTCParams params) {
            adultsCount = params.getAdultsCount();
            studentsCount = params.getStudentsCount();
            seniorsCount = params.getSeniorsCount();
            youthsCount = params.getYouthsCount();
            childrenCount = params.getChildrenCount();
            seatInfantsCount = params.getSeatInfantsCount();
            lapInfantsCount = params.getLapInfantsCount();
        }

        /**
         * These static readers are how the PtcParams(Builder) constructor copies each count out of
         * the builder.
         */
        static int readAdultsCount(final Builder builder) {
            return builder.adultsCount;
        }

        static int readChildrenCount(final Builder builder) {
            return builder.childrenCount;
        }

        static int readLapInfantsCount(final Builder builder) {
            return builder.lapInfantsCount;
        }

        /**
         * Both bounds are inclusive, so a value equal to the minimum or maximum passes. A value
         * out of range throws IllegalStateException, naming the field, its value and the bound it
         * broke.
         */
        private static void checkMinMax(final String name, final int value, final PassengerType limits) {
            if (value < limits.getMinimum()) {
                throw new IllegalStateException(name + " (" +
                        value + ") is below minimum (" + limits.getMinimum() + ")");
            }

            if (value > limits.getMaximum()) {
                throw new IllegalStateException(name + " (" +
                        value + ") is above maximum (" + limits.getMaximum() + ")");
            }
        }

        static int readSeatInfantsCount(final Builder builder) {
            return builder.seatInfantsCount;
        }

        static int readSeniorsCount(final Builder builder) {
            return builder.seniorsCount;
        }

        static int readStudentsCount(final Builder builder) {
            return builder.studentsCount;
        }

        static int readYouthsCount(final Builder builder) {
            return builder.youthsCount;
        }

        @Override
        public AbstractPTCParams buildSafe(AbstractPTCParams defaultPTCParams) {
            try {
                final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
                if (!applicationSettings.isEnableSeniorForPTC()) {
                    adultsCount += seniorsCount;
                    seniorsCount = 0;
                }
                if (!applicationSettings.isEnableStudentForPTC()) {
                    adultsCount += studentsCount;
                    studentsCount = 0;
                }

                validate();

                return new PtcParams(this);
            } catch (Exception e) {
                Logger.crashlytics(e);

                return defaultPTCParams;
            }
        }

        @Override
        public Builder setAdultsCount(final int adultsCount) {
            this.adultsCount = adultsCount;
            return this;
        }

        @Override
        public Builder setChildrenCount(final int childrenCount) {
            this.childrenCount = childrenCount;
            return this;
        }

        @Override
        public Builder setLapInfantsCount(final int lapInfantsCount) {
            this.lapInfantsCount = lapInfantsCount;
            return this;
        }

        @Override
        public Builder setSeatInfantsCount(final int seatInfantsCount) {
            this.seatInfantsCount = seatInfantsCount;
            return this;
        }

        @Override
        public Builder setSeniorsCount(final int seniorsCount) {
            this.seniorsCount = seniorsCount;
            return this;
        }

        @Override
        public Builder setStudentsCount(final int studentsCount) {
            this.studentsCount = studentsCount;
            return this;
        }

        @Override
        public Builder setYouthsCount(final int youthsCount) {
            this.youthsCount = youthsCount;
            return this;
        }

        /**
         * Checks run in this order: each category's range, then the total, then the rules between
         * majors and minors, and the first failure throws. With 1 adult and 2 lap infants the
         * total of 3 passes, but 2 lap infants against 1 major throws.
         */
        public void validate() {
            checkMinMax("adultsCount", adultsCount, PassengerType.ADULTS);
            checkMinMax("studentsCount", studentsCount, PassengerType.STUDENTS);
            checkMinMax("seniorsCount", seniorsCount, PassengerType.SENIORS);
            checkMinMax("youthsCount", youthsCount, PassengerType.YOUTHS);
            checkMinMax("childrenCount", childrenCount, PassengerType.CHILDREN);
            checkMinMax("seatInfantsCount", seatInfantsCount, PassengerType.SEAT_INFANTS);
            checkMinMax("lapInfantsCount", lapInfantsCount, PassengerType.LAP_INFANTS);

            final int total = adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount
                    + seatInfantsCount + lapInfantsCount;
            if (total < 1) {
                throw new IllegalStateException("total (" + total + ") is below minimum (1)");
            }
            if (total > 16) {
                throw new IllegalStateException("total (" +
                        total + ") is above maximum (16)");
            }

            // Adults, students and seniors count as majors; youths, children and both kinds of
            // infant count as minors, the same split getMinorsTotal uses.
            final int majors = adultsCount + studentsCount + seniorsCount;
            final int minors = youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;

            if (majors == 0 && minors > 0) {
                throw new IllegalStateException("non-zero number of minors (" +
                        minors + ") with 0 majors");
            }
            if (lapInfantsCount > majors) {
                throw new IllegalStateException("more lap infants (" +
                        lapInfantsCount + ") than majors (" + majors + ")");
            }
        }

        @Override
        public PtcParams buildUnsafe() {
            validate();

            return new PtcParams(this);
        }
    }

    /**
     * Goes through buildUnsafe, so it throws if one adult falls outside the PassengerType.ADULTS
     * range.
     */
    public static PtcParams singleAdult() {
        return new Builder().setAdultsCount(1).buildUnsafe();
    }

    /**
     * Throws IllegalStateException for 0, because the total would be below 1, and for any count
     * outside the adult range.
     */
    public static PtcParams withAdultsCount(final int adultsCount) {
        return new Builder().setAdultsCount(adultsCount).buildUnsafe();
    }

    private final int adultsCount;

    private final int studentsCount;

    private final int seniorsCount;

    private final int youthsCount;

    private final int childrenCount;

    private final int seatInfantsCount;

    private final int lapInfantsCount;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PtcParams that = (PtcParams) o;

        return ObjectUtils.eq(adultsCount, that.adultsCount) &&
                ObjectUtils.eq(studentsCount, that.studentsCount) &&
                ObjectUtils.eq(seniorsCount, that.seniorsCount) &&
                ObjectUtils.eq(youthsCount, that.youthsCount) &&
                ObjectUtils.eq(childrenCount, that.childrenCount) &&
                ObjectUtils.eq(seatInfantsCount, that.seatInfantsCount) &&
                ObjectUtils.eq(lapInfantsCount, that.lapInfantsCount);
    }

    @Override
    public String toHumanString(final Context context) {
        final StringBuilder sb = new StringBuilder();
        if (getSeniorsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_SENIORS_LOWERCASE,
                    getSeniorsCount(), getSeniorsCount()));
        }

        if (getAdultsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_ADULTS_LOWERCASE,
                    getAdultsCount(), getAdultsCount()));
        }

        if (getStudentsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_STUDENTS_LOWERCASE,
                    getStudentsCount(), getStudentsCount()));
        }

        if (getYouthsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_YOUTHS_LOWERCASE,
                    getYouthsCount(), getYouthsCount()));
        }
        if (getChildrenCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_CHILDREN_LOWERCASE,
                    getChildrenCount(), getChildrenCount()));
        }
        if (getSeatInfantsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_SEAT_INFANTS_LOWERCASE,
                    getSeatInfantsCount(), getSeatInfantsCount()));
        }
        if (getLapInfantsCount() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getResources().getQuantityString(R.plurals.PTC_LAP_INFANTS_LOWERCASE,
                    getLapInfantsCount(), getLapInfantsCount()));
        }
        return sb.toString();
    }

    @Override
    public String toUrlPathComponents() {
        final StringBuilder sb = new StringBuilder();

        if (adultsCount > 0) {
            sb.append("/").append(adultsCount).append("adults");
        }

        if (studentsCount > 0) {
            sb.append("/").append(studentsCount).append("students");
        }

        if (seniorsCount > 0) {
            sb.append("/").append(seniorsCount).append("seniors");
        }

        if (getMinorsTotal() > 0) {
            sb.append("/").append("children").
                    append(StringUtils.repeat("-17", youthsCount)).
                    append(StringUtils.repeat("-11", childrenCount)).
                    append(StringUtils.repeat("-1S", seatInfantsCount)).
                    append(StringUtils.repeat("-1L", lapInfantsCount));
        }

        return sb.toString();
    }

    /**
     * Must read in the same order writeToParcel writes: adults, students, seniors, youths,
     * children, seat infants, lap infants.
     */
    private PtcParams(final Parcel in) {
        adultsCount = in.readInt();
        studentsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
    }

    /**
     * Restores counts saved by writeToPersistableBundle under the same keys, with no validation.
     */
    public PtcParams(final PersistableBundleWrapper bundle) {
        adultsCount = bundle.getInt(KEY_ADULTS);
        studentsCount = bundle.getInt(KEY_STUDENTS);
        seniorsCount = bundle.getInt(KEY_SENIORS);
        youthsCount = bundle.getInt(KEY_YOUTHS);
        childrenCount = bundle.getInt(KEY_CHILDREN);
        seatInfantsCount = bundle.getInt(KEY_SEAT_INFANTS);
        lapInfantsCount = bundle.getInt(KEY_LAP_INFANTS);
    }

    /**
     * Copies the price alert's counts as they are; none of the Builder checks run here.
     */
    public PtcParams(final FlightsPriceAlertDetails details) {
        adultsCount = details.getAdultCount();
        studentsCount = details.getStudentCount();
        seniorsCount = details.getSeniorCount();
        youthsCount = details.getYouthCount();
        childrenCount = details.getChildCount();
        seatInfantsCount = details.getSeatInfantCount();
        lapInfantsCount = details.getLapInfantCount();
    }

    /**
     * Reached only from buildSafe and buildUnsafe after validate has passed.
     */
    private PtcParams(final PtcParams.Builder builder) {
        adultsCount = PtcParams.Builder.readAdultsCount(builder);
        studentsCount = PtcParams.Builder.readStudentsCount(builder);
        seniorsCount = PtcParams.Builder.readSeniorsCount(builder);
        youthsCount = PtcParams.Builder.readYouthsCount(builder);
        childrenCount = PtcParams.Builder.readChildrenCount(builder);
        seatInfantsCount = PtcParams.Builder.readSeatInfantsCount(builder);
        lapInfantsCount = PtcParams.Builder.readLapInfantsCount(builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getAdultsCount() {
        return adultsCount;
    }

    @Override
    public int getAdultsPlusStudentsCount() {
        return adultsCount + studentsCount;
    }

    @Override
    public int getChildrenCount() {
        return childrenCount;
    }

    @Override
    public int getLapInfantsCount() {
        return lapInfantsCount;
    }

    @Override
    public int getMinorsTotal() {
        return youthsCount + childrenCount + seatInfantsCount + lapInfantsCount;
    }

    @Override
    public int getSeatInfantsCount() {
        return seatInfantsCount;
    }

    @Override
    public int getSeniorsCount() {
        return seniorsCount;
    }

    @Override
    public int getStudentsCount() {
        return studentsCount;
    }

    @Override
    public int getTotal() {
        return adultsCount + studentsCount + seniorsCount + youthsCount + childrenCount + seatInfantsCount
                + lapInfantsCount;
    }

    @Override
    public int getYouthsCount() {
        return youthsCount;
    }

    @Override
    public int hashCode() {
        int result = adultsCount;
        result = 31 * result + studentsCount;
        result = 31 * result + seniorsCount;
        result = 31 * result + youthsCount;
        result = 31 * result + childrenCount;
        result = 31 * result + seatInfantsCount;
        result = 31 * result + lapInfantsCount;
        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(adultsCount);
        dest.writeInt(studentsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
    }

    @Override
    public void writeToPersistableBundle(final JobBundle bundle) {
        bundle.putInt(KEY_ADULTS, adultsCount);
        bundle.putInt(KEY_STUDENTS, studentsCount);
        bundle.putInt(KEY_SENIORS, seniorsCount);
        bundle.putInt(KEY_YOUTHS, youthsCount);
        bundle.putInt(KEY_CHILDREN, childrenCount);
        bundle.putInt(KEY_SEAT_INFANTS, seatInfantsCount);
        bundle.putInt(KEY_LAP_INFANTS, lapInfantsCount);
    }
}

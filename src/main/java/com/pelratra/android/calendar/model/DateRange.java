/*
 * A date range made of two f values and a complete flag. It can be sent through Android Parcels
 * and saved in a JobBundle under keys that carry a tag suffix. The factory methods and the
 * with-methods all go through the private constructor, which rejects nulls and swaps the two ends
 * when start.c(end) holds; the Parcel and JobBundle constructors skip both checks. splitByMonth
 * cuts a range that spans months into complete pieces.
 */
package com.pelratra.android.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.pelratra.android.appbase.util.DateDays;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.b.a.d.e;
import org.b.a.f;
import org.b.a.p;

public class DateRange implements Parcelable {

    /**
     * Each KEY_ constant is a prefix, and the caller's tag is appended to it so several ranges can
     * share one JobBundle.
     */
    private static final String KEY_START = "DateRange.KEY_START";

    private static final String KEY_END = "DateRange.KEY_END";

    private static final String KEY_COMPLETE = "DateRange.KEY_COMPLETE";

    public static final Creator<DateRange> CREATOR = new Creator<DateRange>() {
        public DateRange createFromParcel(Parcel in) {
            return new DateRange(in);
        }

        public DateRange[] newArray(int size) {
            return new DateRange[size];
        }
    };

    private final f start;
    private final f end;
    /**
     * This is false only for ranges from createIncomplete or for ranges restored with a false
     * flag. create, withStart, withEnd and the pieces from a multi-month splitByMonth always set
     * it to true.
     */
    private final boolean complete;

    private DateRange(f start, f end, boolean complete) {
        if (start == null) {
            throw new NullPointerException("start must not be null");
        }
        if (end == null) {
            throw new NullPointerException("end must not be null");
        }
        // Wrong-order input is reported but not thrown: both dates are logged, the
        // IllegalArgumentException is passed to the Logger, and the two ends are stored swapped.
        if (start.c(end)) {
            Logger.crashlyticsLogExtra("DateRange", "start: " + CanonicalDateFormats.toString(start) + ", end: " + DateFormatter
                    .toString(end));
            Logger.crashlyticsNoContext(new IllegalArgumentException("range start must not be after range end"));
            this.start = end;
            this.end = start;
        } else {
            this.start = start;
            this.end = end;
        }
        this.complete = complete;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so the two methods must change
     * together. No null check or order check runs here.
     */
    private DateRange(Parcel in) {
        this.start = ParcelUtils.readLocalDate(in);
        this.end = ParcelUtils.readLocalDate(in);
        this.complete = ParcelUtils.readBoolean(in);
    }

    /**
     * This reads what writeToPersistableBundle saved under the same tag. A missing start or end
     * key leaves that field null, and no order check runs.
     */
    public DateRange(JobBundle bundle, String tag) {
        String startString = bundle.getString(KEY_START + tag);
        if (startString != null) {
            start = CanonicalDateFormats.fromString(startString);
        } else {
            start = null;
        }
        String endString = bundle.getString(KEY_END + tag);
        if (endString != null) {
            end = CanonicalDateFormats.fromString(endString);
        } else {
            end = null;
        }
        complete = bundle.getBoolean(KEY_COMPLETE + tag);
    }

    @NonNull
    public static DateRange create(@NonNull f start, @NonNull f end) {
        return new DateRange(start, end, true);
    }

    /**
     * end is set to start so that every query has a date to compare against. complete stays false
     * until another method, such as withEnd, returns a complete range.
     */
    @NonNull
    public static DateRange createIncomplete(@NonNull f start) {
        return new DateRange(start, start, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeLocalDate(dest, start);
        ParcelUtils.writeLocalDate(dest, end);
        ParcelUtils.writeBoolean(dest, complete);
    }

    /**
     * Null ends are skipped rather than written, so the bundle constructor reads them back as
     * null.
     */
    public void writeToPersistableBundle(@NonNull JobBundle bundle, String tag) {
        if (start != null) {
            bundle.putString(KEY_START + tag, CanonicalDateFormats.toString(start));
        }
        if (end != null) {
            bundle.putString(KEY_END + tag, CanonicalDateFormats.toString(end));
        }
        bundle.putBoolean(KEY_COMPLETE + tag, complete);
    }

    /**
     * Unlike the constructor, this throws instead of swapping when the new start satisfies c(end).
     * The result is always complete, even when called on an incomplete range.
     */
    @NonNull
    public DateRange withStart(@NonNull f start) {
        if (start == null) {
            throw new NullPointerException("date must not be null");
        }
        if (start.c(end)) {
            throw new IllegalArgumentException("date must not be after range end");
        }
        return create(start, end);
    }

    /**
     * This works like withStart but replaces end, and it rejects a new end that satisfies
     * d(start).
     */
    @NonNull
    public DateRange withEnd(@NonNull f end) {
        if (end == null) {
            throw new NullPointerException("date must not be null");
        }
        if (end.d(start)) {
            throw new IllegalArgumentException("date must not be before range start");
        }
        return create(start, end);
    }

    public boolean isComplete() {
        return complete;
    }

    @NonNull
    public f getStart() {
        return start;
    }

    @NonNull
    public f getEnd() {
        return end;
    }

    public boolean isSingleDay() {
        return start.e(end);
    }

    /**
     * Each of these six predicates applies one of c, d or e to a single endpoint and the given
     * date.
     */
    public boolean startsBefore(@NonNull f date) {
        return start.d(date);
    }

    public boolean startsWith(@NonNull f date) {
        return start.e(date);
    }

    public boolean startsAfter(@NonNull f date) {
        return start.c(date);
    }

    public boolean endsBefore(@NonNull f date) {
        return end.d(date);
    }

    public boolean endsWith(@NonNull f date) {
        return end.e(date);
    }

    public boolean endsAfter(@NonNull f date) {
        return end.c(date);
    }

    /**
     * Returns true unless date.d(start) or date.c(end) holds; for an incomplete range, both tests
     * compare against start.
     */
    public boolean contains(@NonNull f date) {
        return !date.d(start) && !date.c(end);
    }

    public int daysBetween() {
        return DateDays.daysBetween(start, end);
    }

    /**
     * When start and end give equal p.a values, the result is a list holding this same instance,
     * with its complete flag kept. Otherwise it returns new complete pieces in order, and the last
     * piece ends at end.
     */
    @NonNull
    public List<DateRange> splitByMonth() {
        boolean sameMonth = p.a((e) start).equals(p.a((e) end));
        if (sameMonth) {
            return Collections.singletonList(this);
        }

        List<DateRange> range = new ArrayList<>();
        f start = this.start;
        while (true) {
            // last day of the month that contains start
            f lastDayOfMonth = start.c(start.k());
            // Once lastDayOfMonth no longer satisfies d(end), the loop stops and the rest, from
            // the current start to end, becomes the final piece added after the loop.
            if (!lastDayOfMonth.d(end)) {
                break;
            }
            range.add(create(start, lastDayOfMonth));
            start = lastDayOfMonth.e(1L);
        }
        range.add(create(start, end));
        return range;
    }

    /**
     * All three fields are compared, so a complete range and an incomplete range with the same
     * dates are not equal. hashCode mixes the same three fields so it stays consistent with
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateRange)) {
            return false;
        }
        DateRange otherRange = (DateRange) o;
        return ObjectUtils.eq(start, otherRange.start)
                && ObjectUtils.eq(end, otherRange.end)
                && ObjectUtils.eq(complete, otherRange.complete);
    }

    @Override
    public int hashCode() {
        int result = HashUtils.hashCode(start);
        result = HashUtils.updateHash(result, end);
        return HashUtils.updateHash(result, complete);
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + "]";
    }
}

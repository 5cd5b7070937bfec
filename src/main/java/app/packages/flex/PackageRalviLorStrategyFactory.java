/*
 * Picks a date-flexibility strategy for a package search from a start date, an end date and a
 * "from,to" pair of day values. It returns null when either date is missing.
 */
package app.packages.flex;

import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.ExactDatesStrategy;
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;

import java.time.LocalDate;

public class PackageRalviLorStrategyFactory {

    public static PackageRalviLorStrategy getExactOrGermanRalviLorStrategy(
            LocalDate startDate,
            LocalDate endDate,
            String defaultFlexValues
    ) {
        if (startDate != null && endDate != null) {
            DateRange dateRange = new DateRange(startDate, endDate);
            // The flex string is read only when both dates are set. It must hold at least two
            // comma-separated integers, or the split or the parse throws.
            String[] splitValues = defaultFlexValues.split(",");
            int fromDays = Integer.parseInt(splitValues[0]);
            int toDays = Integer.parseInt(splitValues[1]);
            // With 5 days between the dates: "-1,-1" gives exact dates, and "0,0" goes to the
            // default rule. "2,2" gives a 2-night flex, while "5,5" gives exact dates because 5 is
            // not below 5. An unequal pair such as "1,3" also reaches the default.
            if (fromDays == -1 && toDays == -1) {
                return new ExactDatesStrategy(dateRange);
            } else if (fromDays == 0 && toDays == 0) {
                return getDefaultPackageRalviLorStrategy(dateRange);
            } else if (fromDays == toDays) {
                if (fromDays < dateRange.getDaysBetween()) {
                    return new GermanFlexDaysStrategy(fromDays, FlexUnit.NIGHTS, dateRange);
                } else {
                    return new ExactDatesStrategy(dateRange);
                }
            }
            return getDefaultPackageRalviLorStrategy(dateRange);
        } else {
            return null;
        }
    }

    private static PackageRalviLorStrategy getDefaultPackageRalviLorStrategy(DateRange dateRange) {
        // The one-week flex applies only when the range is longer than 7 days. A range of exactly
        // 7 days stays exact.
        return dateRange.getDaysBetween() > 7 ? new GermanFlexDaysStrategy(1, FlexUnit.WEEKS, dateRange) : new ExactDatesStrategy(dateRange);
    }
}

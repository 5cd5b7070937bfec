/*
 * Enumerates passenger categories. Each carries a code, a count range, string resource ids for its
 * label and age scope, and an analytics key. Adults, students, seniors and the adults-no-seniors
 * variant allow up to 9, which equals TOTAL_MAXIMUM_MAJORS. Youths, children and both infant kinds
 * allow up to 7, which equals TOTAL_MAXIMUM_MINORS. Every category's own minimum is 0, while
 * TOTAL_MINIMUM is 1.
 */
package app.passengers;

import com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings;

@Deprecated
public enum PassengerType {
    /**
     * Shares its label id with ADULTS and differs in code, age scope and analytics key.
     */
    ADULTS_NO_SENIORS("ANS", 0, 9, CarLocationStrings.FLIGHT_PTC_ADULTS_LABEL, CarLocationStrings.PTC_SCOPE_ADULTS_WITHOUT_SENIOR, "adults-no-seniors"),
    ADULTS("ADT", 0, 9, CarLocationStrings.FLIGHT_PTC_ADULTS_LABEL, CarLocationStrings.PTC_SCOPE_ADULTS, "adults"),
    STUDENTS("STD", 0, 9, CarLocationStrings.FLIGHT_PTC_STUDENTS_LABEL, CarLocationStrings.PTC_SCOPE_STUDENTS, "students"),
    SENIORS("SNR", 0, 9, CarLocationStrings.FLIGHT_PTC_SENIORS_LABEL, CarLocationStrings.PTC_SCOPE_SENIORS, "seniors"),
    YOUTHS("YTH", 0, 7, CarLocationStrings.FLIGHT_PTC_YOUTHS_LABEL, CarLocationStrings.PTC_SCOPE_YOUTHS, "youths"),
    CHILDREN("CHD", 0, 7, CarLocationStrings.FLIGHT_PTC_CHILDREN_LABEL, CarLocationStrings.PTC_SCOPE_CHILDREN, "children"),
    /**
     * Seat and lap infants share the infants age-scope id but have their own codes and labels.
     */
    SEAT_INFANTS("INS", 0, 7, CarLocationStrings.FLIGHT_PTC_SEAT_INFANTS_LABEL, CarLocationStrings.PTC_SCOPE_INFANTS, "seat-infants"),
    LAP_INFANTS("INL", 0, 7, CarLocationStrings.FLIGHT_PTC_LAP_INFANTS_LABEL, CarLocationStrings.PTC_SCOPE_INFANTS, "lap-infants");
    
    /**
     * 16 is the sum of the major limit (9) and the minor limit (7).
     */
    public static final int TOTAL_MAXIMUM = 16;
    public static final int TOTAL_MAXIMUM_MAJORS = 9;
    public static final int TOTAL_MAXIMUM_MINORS = 7;
    public static final int TOTAL_MINIMUM = 1;
    private final int defaultAgeScopeId;
    private final String googleAnalyticsKey;
    private final int maximum;
    private final int minimum;
    private final int uppercaseLabelId;
    private final String code;

    /**
     * Arguments run in this order: code, minimum, maximum, label id, age-scope id, analytics key.
     * The label argument is stored in uppercaseLabelId.
     */
    PassengerType(String code, int minimum, int maximum, int uppercaseLabelStringId, int defaultAgeScopeId, String googleAnalyticsKey) {
        this.code = code;
        this.minimum = minimum;
        this.maximum = maximum;
        this.uppercaseLabelId = uppercaseLabelStringId;
        this.defaultAgeScopeId = defaultAgeScopeId;
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public String getCode() {
        return this.code;
    }

    public int getDefaultAgeScopeId() {
        return this.defaultAgeScopeId;
    }

    public String getGoogleAnalyticsKey() {
        return this.googleAnalyticsKey;
    }

    public int getMaximum() {
        return this.maximum;
    }

    public int getMinimum() {
        return this.minimum;
    }

    public int getUppercaseLabelStringId() {
        return this.uppercaseLabelId;
    }
}

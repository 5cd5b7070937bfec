package com.pelratra.android.newflighttracker.schedule;

/**
 * Hour adjustment and jitter in minutes applied to the Schedule time range.
 */
public enum ScheduleJitter {
    /**
     * Jitter is one minute past the hour adjustment: 1 h → 61, 3 h → 181.
     */
    SMALL(1, 61),
    MEDIUM(2, 121),
    LARGE(3, 181);

    public final int hourAdjustment;
    public final int jitterMinutes;

    ScheduleJitter(int hourAdjustment, int jitterMinutes) {
        this.hourAdjustment = hourAdjustment;
        this.jitterMinutes = jitterMinutes;
    }

}

package com.pelratra.android.whisky.common.model;

/**
 * The kinds of in-app booking; the path names the kind in links, alarms and error reports.
 */
public enum WhiskyType {
    FLIGHT("flight"),
    HOTEL("hotel"),
    CAR("car");

    private final String path;

    WhiskyType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

package com.pelratra.android.smarty.model;

/**
 * A Smarty result that can be a trip's destination: its prefixed destination id (for example
 * "L:" plus a city id) and the name shown for it.
 */
public interface Destination {

    String getDestinationId();

    String getDisplayName();
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.search.flight.data.model.ptc;

public final class PtcParamsHelper {}

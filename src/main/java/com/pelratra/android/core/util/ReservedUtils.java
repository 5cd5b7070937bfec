/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.core.util;

public final class ReservedUtils { }

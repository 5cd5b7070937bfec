/*
 * Declares no fields or methods, and being final, cannot be subclassed.
 */
package com.pelratra.android.smarty.model;

public final class SmartyFormatConstants {
}

/*
 * Declares an empty final class with no members.
 */
package com.pelratra.android.smarty;

public final class SmartyUtils {
}

/*
 * A final class whose body declares no members.
 */
package com.pelratra.android.linking;

public final class DeepLinkUtils {
}

/*
 * Declares a final class with no members in the directory model package.
 */
package com.pelratra.android.directory.model;

public final class DirectoryConstants {
}

/*
 * A final class in the directory package that declares no members.
 */
package com.pelratra.android.directory;

public final class DirectoryConstants {
}

/*
 * Declares an empty, non-extendable constants holder for the models package.
 */
package com.pelratra.android.core.models;

public final class ModelConstants {
}

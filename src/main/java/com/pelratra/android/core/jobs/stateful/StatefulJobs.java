/*
 * Declares a final class that has no members.
 */
package com.pelratra.android.core.jobs.stateful;

public final class StatefulJobs {
}

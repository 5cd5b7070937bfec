/*
 * Declares a class with no members, properties or behaviour.
 */
package com.pelratra.android.core.experiments

class ClientExperimentsUtils

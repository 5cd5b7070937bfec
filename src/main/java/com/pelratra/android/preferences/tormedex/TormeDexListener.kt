/*
 * Declares TormeDexListener as an interface with no members to implement.
 */
package com.pelratra.android.preferences.tormedex

interface TormeDexListener

/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.pelratra.android.frontdoor

class FrontDoorPlaceholder

/*
 * Declares an empty class with no state, members or behaviour.
 */
package com.pelratra.android.notification.moengage

class MoEngageUtils()

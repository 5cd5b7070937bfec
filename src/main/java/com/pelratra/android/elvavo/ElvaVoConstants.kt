/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.pelratra.android.elvavo

class ElvaVoConstants

/*
 * Declares an empty class with no members, arguments or behavior.
 */
package com.pelratra.android.smarty

class SmartyEmptyHolder

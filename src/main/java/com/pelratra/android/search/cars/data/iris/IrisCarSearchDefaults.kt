/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.pelratra.android.search.cars.data.iris

class IrisCarSearchDefaults

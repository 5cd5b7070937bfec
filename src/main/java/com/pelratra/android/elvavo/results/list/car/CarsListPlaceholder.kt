/*
 * Declares an internal class with no members, visible only within its module.
 */
package com.pelratra.android.elvavo.results.list.car

internal class CarsListPlaceholder

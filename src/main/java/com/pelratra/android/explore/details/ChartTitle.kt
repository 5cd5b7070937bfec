/*
 * Holds the text of one value label drawn beside a chart line.
 */
package com.pelratra.android.explore.details

class ChartTitle(val title: String)

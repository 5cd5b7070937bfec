/*
 * Declares a single country code constant, visible only inside this file.
 */
package com.pelratra.android.search.hotels

private const val KOREAN_COUNTRY_CODE = "KR"

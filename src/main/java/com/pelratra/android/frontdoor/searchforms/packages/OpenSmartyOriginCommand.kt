/*
 * A package search form command that wraps one Android Intent for the origin.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.content.Intent

internal data class OpenSmartyOriginCommand(val intent: Intent) : PackageSearchFormCommand

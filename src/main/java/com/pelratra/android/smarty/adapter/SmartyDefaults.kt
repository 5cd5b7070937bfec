/*
 * Internal singleton object with no members, visible within this module.
 */
package com.pelratra.android.smarty.adapter

internal object SmartyDefaults

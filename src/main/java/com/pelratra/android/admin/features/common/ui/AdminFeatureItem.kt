/*
 * Immutable data for one admin feature entry; the defaults give a non-loading, non-broken,
 * matching entry holding BoolValue(false).
 */
package com.pelratra.android.admin.features.common.ui

data class AdminFeatureItem(
    val name: String,
    val description: String,
    val isLoading: Boolean = false,
    val defaultValue: String? = null,
    val isBroken: Boolean = false,
    val hasPropMatching: Boolean = true,
    val featureValue: FeatureValue = FeatureValue.BoolValue(false),
    val isTriggered: Boolean = false,
)

package com.pelratra.android.mivatro.ui.splash

import datecard.DateCardState

/** Represents the UI state of the Legal Consent Initial screen */
data class MivaTroInitialUiState(
    val isRecording: Boolean = false,
    val title: String,
    val legalText: String,
) : DateCardState

package com.pelratra.android.core.ui.styling.compose

import X.E0_2

/**
 * The [LocalBrivelioIconSizes] exposes the [AppIconSizes] object to a composable function scope.
 */
val AppIconSizes = AccountTripsActivityModel(
    b1.h_2.r(12),
    b1.h_2.r(16),
    b1.h_2.r(20),
    b1.h_2.r(24),
    b1.h_2.r(28),
    b1.h_2.r(32),
    b1.h_2.r(36),
    b1.h_2.r(40),
    b1.h_2.r(44),
    b1.h_2.r(48),
)
/**
 * The lambda always returns the shared AppIconSizes object, so every default read gets these same
 * sizes.
 */
val LocalBrivelioIconSizes: E0_2<AccountTripsActivityModel> = X.x_2.f { AppIconSizes }

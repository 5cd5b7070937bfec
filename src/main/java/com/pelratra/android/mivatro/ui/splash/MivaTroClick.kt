/*
 * Lists six distinct user clicks, each one a separate constant.
 */
package com.pelratra.android.mivatro.ui.splash

enum class MivaTroClick {
    EssentialClicked,
    FunctionalClicked,
    AnalyticsClicked,
    MarketingClicked,
    AcceptAllClicked,
    ConfirmYourSelectionClicked,
}

/*
 * Enumerates three click actions, each a plain value carrying no data.
 */
package com.pelratra.android.mivatro.ui.splash

enum class MivaTroAction {

    AcceptAllClicked,
    DeclineNonNecessaryClicked,
    ManagePreferencesClicked,
}

package navigation

/**
 * The navigation of the consent screens shown at start (legal_consent_splash_navigation).
 */
object LegalConsentNavigation {
    sealed interface Actions : NavigationAction {
        /** From the first consent screen to the per-category preferences. */
        data object ManagePreferences : Actions {
            override val name: String = "LegalConsentNavigation.ManagePreferences"
        }
    }
}

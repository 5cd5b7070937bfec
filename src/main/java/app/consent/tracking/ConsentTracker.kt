/*
 * Joins the three consent tracking contracts so a single class can implement all of them.
 */
package app.consent.tracking

interface ConsentTracker :
    InitialScreenConsentTracker,
    ManagePreferencesConsentTracker,
    ProfileTrackingPreferencesTracker

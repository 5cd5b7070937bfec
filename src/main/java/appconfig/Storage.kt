package appconfig

/**
 * The app's own preference files, by what they hold; [value] is the file's name.
 */
enum class Storage(val value: String) {
    LEGAL_CONSENT_STORAGE("com.pelratra.android.common.data.legal.LegalConsentStorage"),
}

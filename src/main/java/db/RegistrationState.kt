package db

/**
 * Whether the server lets the account register a new passkey, as sent in canRegister of the
 * credential parameters. Gson and the parcel both carry it by constant name.
 */
enum class RegistrationState {
    ALLOWED,
    NOT_ALLOWED,
}

package app.usersync

/**
 * The user sync service that UserModule binds. Nothing in the app asks Koin for it or calls it,
 * so it declares no members.
 */
interface UserSyncService

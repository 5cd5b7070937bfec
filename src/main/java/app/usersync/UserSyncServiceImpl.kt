package app.usersync

/**
 * UserModule's implementation of [UserSyncService] (built with no dependencies).
 */
class UserSyncServiceImpl : UserSyncService

/*
 * Exposes a supplied UserResources through the user.UserResourcesProvider interface.
 */
package user.resources

import user.UserResources

/**
 * The supertype is fully qualified because this class shares its simple name.
 */
class UserResourcesProvider(override val userResources: UserResources) : user.UserResourcesProvider

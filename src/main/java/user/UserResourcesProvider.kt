package user

/**
 * A provider for accessing [UserResources]
 */
interface UserResourcesProvider {
    /** The provided [UserResources] */
    val userResources: UserResources
}

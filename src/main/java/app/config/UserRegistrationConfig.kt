/*
 * A serializable on/off setting for user registration; its default leaves registration disabled.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
class UserRegistrationConfig(val isRegistrationEnabled: Boolean) {

    override fun toString(): String {
        return "UserRegistrationConfig(isRegistrationEnabled=${isRegistrationEnabled})"
    }

    internal companion object {
        fun createDefault() = UserRegistrationConfig(false)
    }
}

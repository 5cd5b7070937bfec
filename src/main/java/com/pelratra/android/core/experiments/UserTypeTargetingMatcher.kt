/*
 * Decides whether an experiment's targeting string admits the current user by reading its
 * "usertype" value. That value is a comma list of new, repeat or all, where -new or -repeat
 * cancels the matching positive entry.
 */
package com.pelratra.android.core.experiments

import app.user2.UserTypeResolver
import app.user2.XpUserType

class UserTypeTargetingMatcher internal constructor(
    private val kayakUserExtrasResources: UserTypeResolver
) : TargetingMatcher() {

    override fun matches(
        xpName: String,
        targetingString: String
    ): Boolean {
        // With no usertype entry there is no restriction, so every user matches.
        val userType = getTargetingValue(
            "usertype",
            targetingString
        ) ?: return true

        // Whitespace is removed before splitting, so "new, -repeat" gives the tokens new and
        // -repeat; other tokens are ignored.
        val normalizedUserType = userType.filterNot { it.isWhitespace() }
        val targettedUserTypes = normalizedUserType.split(",")

        if (targettedUserTypes.contains("all") || targettedUserTypes.isEmpty()) {
            // This feature will likely hit every user type.
            return true
        }

        val index = kayakUserExtrasResources.getUserTypeForXP(xpName)

        val includeNewUsers = targettedUserTypes.contains("new") && !targettedUserTypes.contains("-new")
        val includeRepeatUsers = targettedUserTypes.contains("repeat") && !targettedUserTypes.contains("-repeat")

        // A user whose type is neither NEW nor REPEAT, or whose type is not included, does not
        // match. Example: "new,-new" includes nobody.
        return (includeNewUsers && index == XpUserType.NEW) || (includeRepeatUsers && index == XpUserType.REPEAT)
    }
}

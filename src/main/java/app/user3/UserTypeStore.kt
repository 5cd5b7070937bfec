/*
 * Resolves XpUserType values by id, with clear to reset stored state.
 */
package app.user3

import app.user2.UserTypeResolver
import app.user2.XpUserType

interface UserTypeStore: UserTypeResolver {
    override fun getUserTypeForXP(xpId: String): XpUserType
    fun clear()
}

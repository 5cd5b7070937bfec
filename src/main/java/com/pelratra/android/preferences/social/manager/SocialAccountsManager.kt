package com.pelratra.android.preferences.social.manager

import android.content.Intent

/**
 * Links and unlinks one social sign-in site for the social connections screen, reporting progress
 * to its list row through [listener].
 */
interface SocialAccountsManager {

    var listener: ManagerListener

    /** Unlinks a linked account (after the user confirms), else starts linking one. */
    fun handleLinking()

    fun isLinked(): Boolean

    /** The result of a screen the manager started. */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** The unlink confirmation dialog with this tag was confirmed. */
    fun unlink(dialogTag: String)

    fun unlinkCanceled(dialogTag: String)

    /** The account was made by signing in with this site. */
    fun wasAlreadyLoggedIn(): Boolean

    interface ManagerListener {
        fun inProgress()
        fun onAbort()
    }
}

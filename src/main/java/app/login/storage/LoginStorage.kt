/*
 * Keeps the login session in one private SharedPreferences file and rebuilds each session object
 * from separate keys on every read, so nothing is cached in memory. The event invoker and last
 * login info are written with commit = true, which blocks until the write is done. The user is
 * written with the default edit, which applies the change asynchronously. After every user write,
 * the lazily supplied LoginStateListener is told the new user id.
 */
package app.login.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.user2.CurrentUser
import com.pelratra.android.core.net.set
import com.pelratra.android.core.user.login.LastLoginInfo
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.user.login.LoginStateListener

/**
 * Uses [SharedPreferences] to store user or session related object
 */
internal class LoginStorage(private val context: Context, private val moEngageUserChangeListener: Lazy<LoginStateListener>): LoginSession {

    /**
     * The lazy delegate opens the preferences file on first access rather than at construction, so
     * creating the storage does not touch disk.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Assigning null removes the key, so the getter then returns null again rather than a stale
     * value.
     */
    override var eventInvoker: String?
        get() = preferences.getString(KEY_LAST_LOGIN_EVENT_INVOKER, null)
        set(value) = preferences.edit(commit = true) {
            if (value == null) {
                remove(KEY_LAST_LOGIN_EVENT_INVOKER)
            } else {
                putString(KEY_LAST_LOGIN_EVENT_INVOKER, value)
            }
        }

    override var lastLoginInfo: LastLoginInfo?
        get() {
            val email = preferences.getString(KEY_LAST_LOGIN_INFO_EMAIL, null)
            // A stored name that matches no LoginMethod constant makes valueOf throw; the
            // exception is caught and treated as no method instead of failing the read.
            val method = preferences.getString(KEY_LAST_LOGIN_INFO_METHOD, null)?.let {
                try {
                    LoginMethod.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }
            // Both parts are required, so a blank email such as "  " or an unreadable method makes
            // the whole record read back as null.
            if (email.isNullOrBlank() || method == null) {
                return null
            }
            return LastLoginInfo(email, method)
        }
        set(value) = preferences.edit(commit = true) {
            // Both keys are removed in the same edit, so a later read never sees half a record.
            if (value == null) {
                remove(KEY_LAST_LOGIN_INFO_EMAIL)
                remove(KEY_LAST_LOGIN_INFO_METHOD)
            } else {
                putString(KEY_LAST_LOGIN_INFO_EMAIL, value.email)
                putString(KEY_LAST_LOGIN_INFO_METHOD, value.method.name)
            }
        }

    override var user: CurrentUser?
        get() {
            val email = preferences.getString(KEY_USER_EMAIL, null)
            val userId = preferences.getString(KEY_USER_ID, null)
            val isUserSignedIn = preferences.getBoolean(KEY_USER_SIGNED_IN, !email.isNullOrBlank())
            val userInitial = preferences.getString(KEY_USER_INITIAL, null)
            val obfuscatedUserId = preferences.getString(KEY_USER_OBFUSCATED_ID, null)
            // The getter never returns null; after clearing, it yields a CurrentUser with null
            // fields and isSignedIn false.
            return CurrentUser(email, userId, isUserSignedIn, userInitial, obfuscatedUserId)
        }
        set(value) = preferences.edit {
            if (value == null) {
                remove(KEY_USER_EMAIL)
                remove(KEY_USER_ID)
                // An explicit false is written instead of removing the key, so the email-based
                // default in the getter is not used after a clear.
                putBoolean(KEY_USER_SIGNED_IN, false)
                remove(KEY_USER_INITIAL)
                remove(KEY_USER_OBFUSCATED_ID)
            } else {
                putString(KEY_USER_EMAIL, value.email)
                putString(KEY_USER_ID, value.userId)
                putBoolean(KEY_USER_SIGNED_IN, value.isSignedIn)
                putString(KEY_USER_INITIAL, value.userInitial)
                putString(KEY_USER_OBFUSCATED_ID, value.obfuscatedUserId)
            }
        }.also {
            // The listener runs after the edit block has been handed off, and gets "" when the
            // user or its userId is null; this first call also resolves the lazy listener.
            moEngageUserChangeListener.value.onUserIdChange(value?.userId ?: "")
        }

    override var isLoginTypeDisabledRecoveryActive: Boolean
        get() = preferences.getBoolean(KEY_LOGIN_TYPE_DISABLED_RECOVERY_ACTIVE, false)
        set(isActive) = preferences.set(KEY_LOGIN_TYPE_DISABLED_RECOVERY_ACTIVE, isActive)

    companion object {
        private const val PREFERENCES_NAME = "com.pelratra.android.common.login.KayakLoginStorage"
        private const val KEY_LAST_LOGIN_INFO_EMAIL = "LastLoginInfo.EMAIL"
        private const val KEY_LAST_LOGIN_INFO_METHOD = "LastLoginInfo.METHOD"
        private const val KEY_LAST_LOGIN_EVENT_INVOKER = "LastLoginInfo.EVENT_INVOKER"
        private const val KEY_LOGIN_TYPE_DISABLED_RECOVERY_ACTIVE = "LoginTypeDisabledRecoveryActive"
        private const val KEY_USER_EMAIL = "User.EMAIL"
        private const val KEY_USER_ID = "User.ID"
        private const val KEY_USER_SIGNED_IN = "User.SIGNEDIN"
        private const val KEY_USER_INITIAL = "User.INITIAL"
        private const val KEY_USER_OBFUSCATED_ID = "User.OBFUSCATED_ID"
    }
}

/*
 * Keeps an in-memory list of authority URLs with blocked flags, loaded lazily from the
 * interactor's storage and written back after changes. Callers ask for the first unblocked
 * authority, mark one blocked, or check its state. When no unblocked entry is left, a server sync,
 * at most once an hour, may append new URLs. All reads and writes of the list go through one lock.
 * updateAuthorityFromServer reads the list without loading it, so a load must come first.
 */
package app.rest

import android.content.Context
import moengage.network.Authority
import core.compliance.SdkComponentRegistry
import sdk.core.DateTimeUtils
import sdk.model.SdkInstance

/**
 * This class handles the alternate Authority needed for `Rest` calls.
 *
 * @property context required to get the interactor.
 * @property sdkInstance required to get the interactor and the logger.
 */
internal class AuthorityHandler constructor(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_AuthorityHandler"
    /**
     * Lateinit until initializeAuthorityFromLocalStorage fills it from storage. After that, this
     * class only appends entries for unknown URLs or changes flags, and never removes entries.
     */
    private lateinit var authorities: MutableList<Authority>
    /**
     * Guards lazy loading, changes and reads of authorities.
     */
    private val lock = Any()

    /**
     * This method will check whether the given authority is blocked or not.
     *
     * @param authorityUrl Authority which needs to be checked.
     * @return boolean value for blocked or nonBlocked.
     */
    fun isAuthorityBlocked(authorityUrl: String): Boolean {
        return try {
            sdkInstance.logger.log { "$tag isAuthorityBlocked(): " }
            // This check runs outside the lock, and initializeAuthorityFromLocalStorage repeats it
            // under the lock, so concurrent first callers read storage only once.
            if (this::authorities.isInitialized.not()) {
                initializeAuthorityFromLocalStorage()
            }
            val filteredList = synchronized(lock) {
                authorities.filter {
                    it.url == authorityUrl
                }
            }
            // Only the first entry with this URL decides the result. An unknown URL counts as not
            // blocked, so an empty list from storage gives false.
            val isAuthorityBlocked = filteredList.isNotEmpty() && filteredList[0].isBlocked
            sdkInstance.logger.log { "$tag isAuthorityBlocked(): $isAuthorityBlocked" }

            isAuthorityBlocked
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag isAuthorityBlocked(): "
            }
            // Any failure, including a storage error while loading, is logged and reported as not
            // blocked.
            false
        }
    }

    /**
     * Marks every entry with this URL as blocked, or appends a new blocked entry if the URL is
     * unknown. It then saves the whole list while still holding the lock, so storage matches
     * memory. Errors are logged and swallowed.
     */
    fun markAuthorityBlocked(authorityUrl: String) {
        try {
            synchronized(lock) {
                sdkInstance.logger.log {
                    "$tag markAuthorityBlocked(): $authorityUrl"
                }
                if (this::authorities.isInitialized.not()) {
                    initializeAuthorityFromLocalStorage()
                }
                val availableAuthorities = authorities
                    .map {
                        it.url
                    }
                if (authorityUrl in availableAuthorities) {
                    sdkInstance.logger.log {
                        "$tag markAuthorityBlocked(): changing authority state"
                    }
                    authorities.forEach {
                        if (it.url == authorityUrl) {
                            it.isBlocked = true
                        }
                    }
                } else {
                    sdkInstance.logger.log {
                        "$tag markAuthorityBlocked(): adding authority in blacklisted authorities"
                    }
                    authorities.add(
                        Authority(authorityUrl, true)
                    )
                }

                val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
                dao.saveAuthorities(authorities)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag markAuthorityBlocked(): "
            }
        }
    }

    // A sync is due when none was made yet (-1) or at least an hour has passed since the last one.
    fun isSyncDue(lastSyncTime: Long, currentTime: Long): Boolean {
        // For example, a last sync at 1,000,000 ms makes a sync due from 4,600,000 ms onward,
        // inclusive.
        return lastSyncTime == -1L || lastSyncTime + 3600000 <= currentTime
    }

    /**
     * When a sync is due, sends the currently blocked URLs to the server and appends only returned
     * entries whose URL is not yet listed. Existing entries keep their flags. Returns true only if
     * something was appended, which is also the only case that saves to storage. Exceptions are
     * not caught here.
     */
    fun updateAuthorityFromServer(): Boolean {
        var hasAuthorityUpdated = false
        sdkInstance.logger.log { "$tag updateAuthorityFromServer(): " }
        synchronized(lock) {
            val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
            val lastSyncTime = dao.getLastSyncTime()
            val currentTime = DateTimeUtils.getCurrentTimeMillis()
            val isSyncDue = isSyncDue(lastSyncTime, currentTime)
            if (isSyncDue.not()) {
                // When no sync is due, the lock is released and false is returned without
                // contacting the server.
                return@synchronized
            }
            val newServerSyncTimeRequest = DateTimeUtils.getCurrentTimeMillis()
            val blacklistedAuthorities = authorities
                .filter {
                    it.isBlocked
                }
                .map {
                    it.url
                }
            val newAuthorities =
                dao.syncAuthorities(newServerSyncTimeRequest, blacklistedAuthorities).toMutableList()
            sdkInstance.logger.log { "$tag updateAuthorityFromServer(): new authorities $newAuthorities" }
            val availableAuthorities = authorities
                .map {
                    it.url
                }
            // Matching is by URL only, so a server entry for a known URL leaves that URL's local
            // blocked flag unchanged.
            newAuthorities.forEach {
                if (it.url !in availableAuthorities) {
                    authorities.add(it)
                    hasAuthorityUpdated = true
                }
            }

            sdkInstance.logger.log { "$tag updateAuthorityFromServer(): updated authorities $authorities" }
            if (hasAuthorityUpdated) {
                sdkInstance.logger.log { "$tag updateAuthorityFromServer(): updating authorities in local db" }
                dao.saveAuthorities(authorities)
            }
        }
        return hasAuthorityUpdated
    }

    /**
     * This method will return the first non-blocked authority.
     *
     * @return url of the authority, or null if none is available.
     */
    fun getNonBlockedAuthority(): String? {
        return try {
            sdkInstance.logger.log { "$tag getNonBlockedAuthority(): " }
            if (this::authorities.isInitialized.not()) {
                initializeAuthorityFromLocalStorage()
            }
            var nonBlockedAuthorities = synchronized(lock) {
                authorities.filter {
                    it.isBlocked.not()
                }
            }
            // The server is asked only when the list is empty or every entry is blocked. The list
            // is filtered again only if the sync appended entries. A failure inside the sync falls
            // to the catch and yields null.
            if (nonBlockedAuthorities.isEmpty() && updateAuthorityFromServer()) {
                nonBlockedAuthorities = synchronized(lock) {
                    authorities.filter {
                        it.isBlocked.not()
                    }
                }
            }
            val nonBlockedAuthority = if (nonBlockedAuthorities.isNotEmpty()) {
                sdkInstance.logger.log {
                    "$tag getNonBlockedAuthority(): ${nonBlockedAuthorities[0].url}"
                }
                nonBlockedAuthorities[0]
            } else {
                sdkInstance.logger.log {
                    "$tag getNonBlockedAuthority(): no authority available"
                }
                null
            }
            nonBlockedAuthority?.url
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag getNonBlockedAuthority(): " }

            null
        }
    }

    /**
     * Loads the list from storage on the first call only. The check under the lock turns later or
     * concurrent calls into no-ops.
     */
    fun initializeAuthorityFromLocalStorage() {
        sdkInstance.logger.log { "$tag initializeAuthorityFromLocalStorage(): " }
        synchronized(lock) {
            if (this::authorities.isInitialized.not()) {
                val dao = SdkComponentRegistry.getInteractor(context, sdkInstance)
                authorities = dao.getAuthorities().toMutableList()
                sdkInstance.logger.log {
                    "$tag initializeAuthorityFromLocalStorage(): $authorities"
                }
            } else {
                sdkInstance.logger.log {
                    "$tag initializeAuthorityFromLocalStorage(): already initialized"
                }
            }
        }
    }
}

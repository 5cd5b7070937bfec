/*
 * Storage contract for remote keys: save one, read the last, clear all.
 */
package com.pelratra.android.search.paging

interface RemoteKeyDao<RemoteKey : SearchRemoteKey> {

    suspend fun saveRemoteKey(key: RemoteKey)

    suspend fun getLastRemoteKey(): RemoteKey?

    suspend fun clearRemoteKeys()
}

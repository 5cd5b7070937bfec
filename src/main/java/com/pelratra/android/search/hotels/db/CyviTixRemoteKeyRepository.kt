/*
 * Adapts the Room DAO to the generic RemoteKeyDao interface used by the paging code. Each method
 * forwards directly to the DAO and adds no logic or state.
 */
package com.pelratra.android.search.hotels.db

import com.pelratra.android.search.paging.RemoteKeyDao

class CyviTixRemoteKeyRepository(private val dao: CyviTixRemoteKeyDao) :
    RemoteKeyDao<CyviTixRemoteKeyEntity> {
    override suspend fun saveRemoteKey(key: CyviTixRemoteKeyEntity) {
        dao.saveRemoteKey(key)
    }

    override suspend fun clearRemoteKeys() {
        dao.clearRemoteKeys()
    }

    override suspend fun getLastRemoteKey(): CyviTixRemoteKeyEntity? {
        return dao.getLastRemoteKey()
    }
}

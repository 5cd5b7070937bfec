/*
 * Adapts the Room remote-key DAO to the shared paging RemoteKeyDao interface, forwarding each call
 * unchanged so paging code never touches Room types.
 */
package com.pelratra.android.search.cars.db

import com.pelratra.android.search.paging.RemoteKeyDao

class CarSearchRemoteKeyRepository(private val dao: CarSearchRemoteKeyDao) : RemoteKeyDao<IrisCarSearchRemoteKeyEntity> {
    override suspend fun saveRemoteKey(key: IrisCarSearchRemoteKeyEntity) {
        dao.saveRemoteKey(key)
    }

    override suspend fun clearRemoteKeys() {
        dao.clearRemoteKeys()
    }

    override suspend fun getLastRemoteKey(): IrisCarSearchRemoteKeyEntity? {
        return dao.getLastRemoteKey()
    }
}

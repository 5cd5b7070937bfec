/*
 * Builds a new CyviTixPagingRemoteMediator for each search key, handing it the remote repository,
 * local data source and mapper held by this factory. The return type narrows the interface's
 * RemoteMediator to that class.
 */
package com.pelratra.android.search.hotels.data

import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSource
import search.dynamicstay.DynamicCyviTixRepository

internal class CyviTixMediatorFactoryImpl(
    private val remoteDataSource: DynamicCyviTixRepository,
    private val localDataSource: CyviTixLocalDataSource,
    private val searchMapper: SearchMapper,
) : CyviTixMediatorFactory {

    override fun create(
        searchKey: Long,
    ): CyviTixPagingRemoteMediator = CyviTixPagingRemoteMediator(
        searchKey = searchKey,
        remoteDataSource = remoteDataSource,
        localDataSource = localDataSource,
        searchMapper = searchMapper,
    )
}

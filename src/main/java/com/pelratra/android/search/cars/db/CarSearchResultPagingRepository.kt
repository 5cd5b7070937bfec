/*
 * Exposes the car search paging store by delegating every SearchPagingDao member to a
 * BasePagingLocalDataSource built from the given result and remote-key stores, the entity mapper,
 * the context and the transaction manager. The only car-specific piece is the lambda that turns
 * previous and next page numbers into an IrisCarSearchRemoteKeyEntity.
 */
package com.pelratra.android.search.cars.db

import android.content.Context
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.paging.BasePagingLocalDataSource
import com.pelratra.android.search.paging.SearchPagingDao
import com.pelratra.android.database.transaction.DbTransactionManager
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef

class CarSearchResultPagingRepository(
    carSearchResultDao: CarSearchResultAdRepository,
    carSearchRemoteKeyDao: CarSearchRemoteKeyRepository,
    carSearchResultEntityMapper: CarSearchResultEntityMapper,
    appContext: Context,
    dbTransactionManager: DbTransactionManager,
) : SearchPagingDao<IrisCarPollResponse, CarSearchResultAdCrossRef, IrisCarSearchRemoteKeyEntity> by
BasePagingLocalDataSource(
    carSearchResultDao,
    carSearchRemoteKeyDao,
    carSearchResultEntityMapper,
    appContext,
    dbTransactionManager,
    { prevPage, nextPage -> IrisCarSearchRemoteKeyEntity(prevPage = prevPage, nextPage = nextPage) }
)

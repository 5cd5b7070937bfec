// Stands in for androidx.room:room-rxjava3 (Room's RxJava 3 helpers), on the real Room runtime.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The result of [block], read from [db] when subscribed and read again each time the database's
 * invalidation tracker reports a change to one of [tableNames]. Reads run on the database's query
 * executor; a null result emits nothing. Disposing stops watching the tables.
 */
fun <T : Any> createObservable(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> T?,
): Observable<T> {
    val scheduler = Schedulers.from(db.queryExecutor)
    val changes = Observable.create<Unit> { emitter ->
        val observer = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                emitter.onNext(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
        // The first read, before any change.
        emitter.onNext(Unit)
    }
    return changes
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .concatMapMaybe {
            Maybe.fromCallable<T> { performBlocking(db, true, inTransaction, block) }
        }
}

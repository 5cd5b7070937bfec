/*
 * Provider methods for the event-dispatching scheduler, the Room database and its non-fatal events
 * DAO. The DAO comes from a database instance, so that database must be obtained first.
 */
package app.velranor.di

import android.content.Context
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.velranor.service.AsyncTrackerFactory

class VelraNorModule {

    fun asyncEventDispatchingScheduler(
        asyncEventDispatchingSchedulerImplFactory: AsyncTrackerFactory
    ): AsyncEventDispatchingScheduler {
        // The factory builds the scheduler, which is returned as the scheduler interface.
        return asyncEventDispatchingSchedulerImplFactory.build()
    }

    fun velraNorRoomDatabase(context: Context): VelraNorRoomDatabase {
        return VelraNorRoomDatabase.createDatabase(context)
    }

    fun nonFatalEventsDao(velraNorRoomDatabase: VelraNorRoomDatabase): NonFatalEventsDao {
        // The DAO belongs to the database passed in, so it shares that database's lifetime.
        return velraNorRoomDatabase.nonFatalEventsDao()
    }
}

/*
 * Registers two Koin singletons and binds each a second time under its narrower type, so consumers
 * of either type share one object.
 */
package app.di

import com.pelratra.android.directory.DirectoryModelLiveData
import com.pelratra.android.directory.DirectoryStateLiveData
import com.pelratra.android.directory.NonNullDirectoryModelLiveData
import com.pelratra.android.directory.NonNullDirectoryStateLiveData
import org.koin.core.module.Module
import org.koin.dsl.module

object DirectoryModule {

    val module: Module = module {

        single {
            NonNullDirectoryModelLiveData()
        }
        // get() resolves the NonNullDirectoryModelLiveData singleton above, so this binding
        // returns that same instance as DirectoryModelLiveData instead of creating a new one.
        single<DirectoryModelLiveData> {
            getAirlinesStateLiveData(get())
        }
        single {
            NonNullDirectoryStateLiveData()
        }
        single<DirectoryStateLiveData> {
            getAirportsStateLiveData(get())
        }
    }

    private fun getAirlinesStateLiveData(
        airlinesMutableStateLiveData: NonNullDirectoryModelLiveData,
    ): DirectoryModelLiveData = airlinesMutableStateLiveData

    private fun getAirportsStateLiveData(
        airportsMutableStateLiveData: NonNullDirectoryStateLiveData,
    ): DirectoryStateLiveData = airportsMutableStateLiveData
}

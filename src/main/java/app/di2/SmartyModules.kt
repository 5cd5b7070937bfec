/*
 * Registers a smarty repository and its mapper as singletons, plus a stay smarty view model. The
 * view model receives the application, the repository, a popular hotels provider and dispatchers.
 * The repository gets its mapper from the SmartyMapper definition here. Its other argument and the
 * popular hotels provider must be defined in another loaded module.
 */
package app.di2

import android.app.Application
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module with the smarty repository, its mapper and the stay smarty view model.
 */
object SmartyModules {

    fun createModule(): Module {
        return module {
            defineSmartyModule(this)
        }
    }

    private fun defineSmartyModule(module: Module) {
        module.apply {
            single { createSmartyRepository(this, it) }
            // The mapper has no constructor arguments, and as a single it is shared by the
            // repository and by any other lookup.
            single { createSmartyData(this, it) }
            viewModel { createSmartyViewModel(this, it) }
        }
    }

    private fun createSmartyRepository(scope: Scope, parameters: ParametersHolder): com.pelratra.android.common.smarty.data.SmartyRepository {
        return com.pelratra.android.common.smarty.data.SmartyRepository(
            scope.get(),
            scope.get<com.pelratra.android.common.smarty.data.SmartyMapper>(),
        )
    }

    private fun createSmartyData(scope: Scope, parameters: ParametersHolder): com.pelratra.android.common.smarty.data.SmartyMapper {
        return com.pelratra.android.common.smarty.data.SmartyMapper()
    }

    /**
     * Each view model owner gets a new instance, but the repository it holds is the shared
     * singleton.
     */
    private fun createSmartyViewModel(scope: Scope, parameters: ParametersHolder): com.pelratra.android.common.smarty.ui.StaySmartyViewModel {
        return com.pelratra.android.common.smarty.ui.StaySmartyViewModel(
            scope.get<Application>(),
            scope.get<com.pelratra.android.common.smarty.data.SmartyRepository>(),
            scope.get<com.pelratra.android.common.smarty.data.PopularHotelsProvider>(),
            scope.get<CoroutineDispatchers>(),
        )
    }
}

fun app.smarty.builder.SmartyIntentBuilderConstants.smartyModule() = SmartyModules.createModule()

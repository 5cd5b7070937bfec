/*
 * Drives an article screen from ArticleUiEvent values pushed through postEvent. Two streams read
 * the same publishSubject: Load events become interactor.getArticleState(slug) results wrapped as
 * ArticleUiState.Loaded, and UiLoaded events become ArticleUiState.UiLoaded. init merges the two
 * with schedulersProvider.main() and hands the subscription to registerDisposable. Each resulting
 * state then updates loadingVisible, errorVisible and articleDetailViewModel.
 */
package com.pelratra.android.discover.ui.article

import android.app.Application
import android.arch.lifecycle.i
import com.pelratra.android.appbase.resources.ResourceProviderImpl
import com.pelratra.android.core.util.Logger.crashlytics
import com.pelratra.android.core.util.ViewUtils
import com.pelratra.android.core.viewmodel.RxAndroidViewModel
import schedulers.SchedulersProvider
import com.pelratra.discover.core.article.ArticleContentsState
import com.pelratra.discover.core.article.ArticleInteractor
import com.pelratra.discover.core.article.ArticleItems
import com.pelratra.discover.core.article.ArticleState
import io.c.d.f
import io.c.d.g
import io.c.d.k
import io.c.k.b
import io.c.q

class ArticleViewModel(
    private val interactor: ArticleInteractor,
    application: Application,
    schedulersProvider: SchedulersProvider
) : RxAndroidViewModel(application) {
    var loadingVisible = i<Boolean>()
    var errorVisible = i<Boolean>()
    /**
     * Built once per view model from the screen width and the application resources; showResults
     * pushes each successful article into it.
     */
    val articleDetailViewModel: ArticleDetailViewModel = createArticleViewDetailViewModel(application)
    private val publishSubject = b.a<ArticleUiEvent>()

    init {
        val dataLoadingFilterObservable = createDataLoadingFilterObservable()
        val uiLoadedFilterObservable = createUiLoadedFilterObservable()
        val merge = q.b(dataLoadingFilterObservable, uiLoadedFilterObservable)
        registerDisposable(
            merge
                .a(schedulersProvider.main())
                .a(
                    f<ArticleUiState> { uiState -> handleUiState(uiState) },
                    f<Throwable> { throwable -> showError(throwable) }
                )
        )
    }

    fun postEvent(event: ArticleUiEvent) {
        publishSubject.onNext(event)
    }

    private fun createDataLoadingFilterObservable(): q<ArticleUiState> {
        return publishSubject
            .a(k<ArticleUiEvent> { it is ArticleUiEvent.Load })
            .d(g<ArticleUiEvent, q<ArticleUiState>> { event ->
                createLoadArticleObservable(event as ArticleUiEvent.Load)
            })
    }

    private fun createUiLoadedFilterObservable(): q<ArticleUiState> {
        return publishSubject
            .a(k<ArticleUiEvent> { it is ArticleUiEvent.UiLoaded })
            .i(g<ArticleUiEvent, ArticleUiState> { ArticleUiState.UiLoaded })
    }

    /**
     * Loading is switched off only by a UiLoaded event or by showError, never by
     * ArticleState.Loaded, so after a successful load loadingVisible stays true until a UiLoaded
     * event arrives.
     */
    private fun handleUiState(state: ArticleUiState) {
        if (state is ArticleUiState.Loaded) {
            handleArticleState(state.articleState)
        } else if (state == ArticleUiState.UiLoaded) {
            setLoading(false)
        }
    }

    private fun handleArticleState(state: ArticleState) {
        if (state is ArticleState.Loading) {
            setLoading(true)
        } else if (state is ArticleState.Error) {
            showError(state.throwable)
        } else if (state is ArticleState.Loaded) {
            showResults(state.items)
        }
    }

    private fun showResults(items: ArticleItems) {
        val contentsState = items.articleContentsState as ArticleContentsState.Success
        articleDetailViewModel.update(contentsState.items, items.listingState, items.latestArticlesState)
        errorVisible.setValue(false)
    }

    /**
     * Handles both ArticleState.Error and a Throwable reaching the merged stream's error handler;
     * it also clears loading so a failed load does not leave loading shown.
     */
    private fun showError(throwable: Throwable) {
        crashlytics(throwable)
        errorVisible.setValue(true)
        setLoading(false)
    }

    private fun setLoading(loading: Boolean) {
        loadingVisible.setValue(loading)
    }

    /**
     * Every ArticleState the interactor emits for the slug, including Loading and Error, is
     * wrapped as ArticleUiState.Loaded, so handleArticleState, not the stream, tells them apart.
     */
    private fun createLoadArticleObservable(event: ArticleUiEvent.Load): q<ArticleUiState> {
        return interactor.getArticleState(event.slug)
            .i(g<ArticleState, ArticleUiState> { articleState -> ArticleUiState.Loaded(articleState) })
    }

    private fun createArticleViewDetailViewModel(application: Application): ArticleDetailViewModel {
        val screenWidth = ViewUtils.getScreenWidth(application)
        return ArticleDetailViewModelImpl(
            ResourceProviderImpl(application.resources),
            screenWidth
        )
    }
}

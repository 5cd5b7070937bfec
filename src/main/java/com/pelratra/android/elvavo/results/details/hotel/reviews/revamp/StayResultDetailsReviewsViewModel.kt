/*
 * Drives a paged hotel reviews screen by turning a reviews response, kept in SavedStateHandle,
 * into LiveData for a score chart, a sort-and-filter bar, a review list and a per-filter review
 * count, all tied together by MediatorLiveData sources. onReviewsReceived stores the response.
 * currentReviews then merges its buckets into bucketsByPage, keyed by reviewer type, and flattens
 * the buckets of the current filter into adapter rows. Scrolling to the bottom of the
 * NestedScrollView runs checkAndLoad, which raises currentPageCount when more reviews exist.
 * populateScoreChart must get a rating before the response arrives, because the mediator only
 * reuses the cached hotelRatingData and error selection reads the chart visibility.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.app.Application
import android.os.Parcelable
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.hotels.model.RatingData
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import kotlinx.parcelize.Parcelize
import explore.search.RenbeZaTracker
import java.text.NumberFormat

class StayResultDetailsReviewsViewModel(savedStateHandle: SavedStateHandle, private val resizeServlet: ResizeServlet, private val lannenexStaysDetailPageTracker: RenbeZaTracker, app: Application) : BaseViewModel(app) {

    /**
     * Largest review-row count seen so far, with section labels excluded; clearBuckets and
     * onFilterUpdate reset it to 0.
     */
    private var previousTotalItemCount: Int = 0

    /**
     * Restored after process death; each new value re-runs the chart, sort label and review list
     * mediators.
     */
    private val irisReviewsResponse = savedStateHandle.getLiveData<StayResultDetailsReviewResponse>(KEY_IRIS_REVIEWS_RESPONSE)

    /**
     * Only the non-null branch of populateScoreChart writes this, so later responses can rebuild
     * the chart with the same rating.
     */
    private val hotelRatingData = MutableLiveData<RatingData>()

    val reviewScoreChart = MediatorLiveData<StayResultDetailsReviewsScoreChartViewModel>().apply {
        addSource(irisReviewsResponse) { populateScoreChart(hotelRatingData.value, it) }
    }

    val reviewScoreChartVisibility = MutableLiveData<Int>()

    val selectSortTypeCommand = SingleLiveEvent<StayResultDetailsReviewSortType>()

    val retryCommand = SingleLiveEvent<Boolean>()

    /**
     * For each reviewer type code, one bucket per loaded page in load order, so list index 0 is
     * page 1.
     */
    private val bucketsByPage = HashMap<String, List<StayResultDetailsReviewBucket>>()
    /**
     * filterList holds every bucket, including the default "none" one, and is used for counts;
     * filterItems drops that one and becomes the visible chips.
     */
    private val filterList = MutableLiveData<List<StaysResultDetailsReviewFilterItem>>()
    private val filterItems = MutableLiveData<List<StaysResultDetailsReviewFilterItem>>()
    private val currentFilter = savedStateHandle.getLiveData(KEY_FILTER, REVIEW_DEFAULT_FILTER)
    val currentSortOption = savedStateHandle.getLiveData(KEY_SORT_TYPE, StayResultDetailsReviewSortType.RECENT)

    /**
     * The sort label needs both the chosen sort and the response's availableSorts, so it is
     * rebuilt when either changes.
     */
    private val sortOptionsText = MediatorLiveData<CharSequence>().apply {
        addSource(currentSortOption) {
            onSortOptionTextUpdate(
                getString(
                    R.string.SDP_REVIEWS_CURRENT_SORT,
                    it.getLocalizedName(
                        irisReviewsResponse.value?.availableSorts
                            ?: emptyList()
                    )
                )
            )
        }
        addSource(irisReviewsResponse) {
            onSortOptionTextUpdate(
                getString(
                    R.string.SDP_REVIEWS_CURRENT_SORT,
                    currentSortOption.value!!.getLocalizedName(it.availableSorts ?: emptyList())
                )
            )
        }
    }
    /**
     * The sort row always comes first, followed by the filter chips.
     */
    val sortAndFilterItems = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(sortOptionsText) { updateSortAndFilters(it, filterItems.value ?: emptyList()) }
        addSource(filterItems) { updateSortAndFilters(sortOptionsText.value ?: "", it) }
    }

    val currentPageCount = savedStateHandle.getLiveData<Int>(KEY_PAGE_NUM, REVIEW_DEFAULT_PAGE_NUM)
    /**
     * A new response merges buckets before rendering, while a filter change only re-renders cached
     * buckets for that filter without any request.
     */
    val currentReviews = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(irisReviewsResponse) { updateCurrentReviews(it) }
        addSource(currentFilter) { updateReviewsList(bucketsByPage[it]) }
    }

    val sortAndFiltersVisibility = MutableLiveData(View.VISIBLE)

    val currentReviewsVisibility = currentReviews.map { updateVisibilityForList(it) }

    val loadingVisibility = MutableLiveData(View.VISIBLE)

    /**
     * Review total for the selected filter, taken from filterList; it is 0 when no bucket matches
     * the filter.
     */
    private val reviewCountForCategory = MediatorLiveData<Int>().apply {
        addSource(filterList) { getFilterReviewCount(it, currentFilter.value) }
        addSource(currentFilter) { getFilterReviewCount(filterList.value, it) }
    }

    val reviewCountForCategoryText = reviewCountForCategory.map { getString(R.string.SDP_REVIEWS_LABEL_WITH_COUNT, HotelReviewFormatter.getFormattedReviewCount(it)) }

    /**
     * retryCommand carries false for a plain retry and true for the show-all-reviews action.
     */
    private val retryAction = View.OnClickListener {
        retryCommand.value = false
    }

    private val showAllReviewsAction = View.OnClickListener {
        retryCommand.value = true
        lannenexStaysDetailPageTracker.trackShowAllLanguagesClicked()
    }

    val scrollViewListener = NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
        onScrollChange(view, scrollY, oldScrollY)
    }

    private val onSortClick: () -> Unit = {
        selectSortTypeCommand.value = currentSortOption.value
    }

    private val logoWidth = getDimensionPixelSize(R.dimen.sdp_reviews_site_logo_width)
    private val logoHeight = getDimensionPixelSize(R.dimen.sdp_reviews_site_logo_height)

    /**
     * Example: two pages of 10 reviews plus one section label give itemCount 21. If the last
     * visible row is 20, index becomes 21 and pageNum 2, so maxCount = 21 - 2 + 1 = 20. The
     * visible count is also 20, so triggerLoadMore(2, 20) runs.
     */
    private fun checkAndLoad(layoutManager: LinearLayoutManager) {
        val index = layoutManager.findLastVisibleItemPosition() + 1
        // index is 0 when no item is visible
        if (index != 0) {
            val pageNum: Int = getRealPageNum(index)
            val maxCount: Int = getNumWithoutSectionLabel(layoutManager.itemCount, pageNum)
            if (maxCount > previousTotalItemCount) {
                previousTotalItemCount = maxCount
            }
            if (getNumWithoutSectionLabel(index, pageNum) >= maxCount) {
                triggerLoadMore(pageNum, maxCount)
            }
        }
    }

    /**
     * Tapping the filter that is already active deselects every chip; otherwise only the tapped
     * chip is selected.
     */
    private fun checkSelectState(tappedFiler: String, iteratedFilter: String, previousFilter: String): Boolean {
        return when {
            tappedFiler == previousFilter -> false
            tappedFiler == iteratedFilter -> true
            else -> false
        }
    }

    /**
     * Every chip starts unselected except the default one, which is left out of the visible chips
     * anyway.
     */
    private fun generateFilters(buckets: List<StayResultDetailsReviewBucket>) {
        filterList.value = buckets.map {
            StaysResultDetailsReviewFilterItem(
                reviewerType = it.reviewerType,
                reviewCount = it.reviewCount ?: 0,
                isSelected = it.reviewerType.code == REVIEW_DEFAULT_FILTER,
                onFilterUpdate = ::onFilterUpdate
            )
        }
        filterItems.value = filterList.value?.filter { it.reviewerType.code != REVIEW_DEFAULT_FILTER }
    }

    private fun getFilterReviewCount(list: List<StaysResultDetailsReviewFilterItem>?, filter: String?) {
        reviewCountForCategory.value = list?.firstOrNull { it.reviewerType.code == filter }?.reviewCount ?: 0
    }

    /**
     * Every page after the first adds one section label, so pageNum - 1 labels are subtracted:
     * count 21 on page 2 gives 20.
     */
    private fun getNumWithoutSectionLabel(count: Int, pageNum: Int): Int {
        return count - pageNum + 1
    }

    /**
     * If the row count equals full pages (10 reviews per page plus one label per page after the
     * first), the current page is returned. Otherwise the last page is short, so the page count
     * comes from the category total, capped at currentPageCount. Example: total 15, page 2, 16
     * rows gives 21 ≠ 16, then ceil(1.5) = 2. Both values are read with !!.
     */
    private fun getRealPageNum(itemCount: Int): Int {
        val totalReviewCount = reviewCountForCategory.value!!
        val paginationPos: Int = currentPageCount.value!!
        val accumulatedPossibleReviewItemCount = REVIEW_DEFAULT_PAGE_SIZE * paginationPos + paginationPos - 1
        val realPageNum = if (accumulatedPossibleReviewItemCount == itemCount) {
            paginationPos
        } else {
            kotlin.math.ceil(totalReviewCount.toDouble() / REVIEW_DEFAULT_PAGE_SIZE).toInt().coerceAtMost(paginationPos)
        }
        return realPageNum
    }

    /**
     * Example: index 1 with 10 reviews gives the label range 11–20; with 5 reviews it gives 11–15.
     */
    private fun getReviewSectionCount(index: Int, size: Int): RenbeZaReviewSectionCountItem {
        val start = index * REVIEW_DEFAULT_PAGE_SIZE + 1
        val end = REVIEW_DEFAULT_PAGE_SIZE.coerceAtMost(size) + start - 1
        val label = getString(
            R.string.SDP_REVIEWS_SECTION_LABEL_WITH_COUNT, NumberFormat.getInstance().format(start),
            NumberFormat.getInstance().format(end)
        )
        return RenbeZaReviewSectionCountItem(label)
    }

    /**
     * Resets paging so that the next responses rebuild bucketsByPage from page 1.
     */
    fun clearBuckets() {
        bucketsByPage.clear()
        currentPageCount.value = REVIEW_DEFAULT_PAGE_NUM
        previousTotalItemCount = 0
    }

    /**
     * filterItems is rebuilt while currentFilter still holds the old value, because
     * checkSelectState compares against it; currentFilter must be set last.
     */
    internal fun onFilterUpdate(filter: StayResultDetailsReviewerType) {
        previousTotalItemCount = 0
        lannenexStaysDetailPageTracker.trackReviewFilterClicked(filter.code, filter.code != currentFilter.value!!)
        filterItems.value = filterItems.value?.map {
            StaysResultDetailsReviewFilterItem(
                reviewerType = it.reviewerType,
                reviewCount = it.reviewCount,
                isSelected = checkSelectState(filter.code, it.reviewerType.code, currentFilter.value!!),
                onFilterUpdate = ::onFilterUpdate
            )
        }
        // Tapping the active filter again toggles back to the default filter.
        currentFilter.value = if (filter.code == currentFilter.value!!) REVIEW_DEFAULT_FILTER else filter.code
    }

    /**
     * Loading is considered only when the view is at the exact bottom, the user is scrolling down
     * and no load is already showing.
     */
    private fun onScrollChange(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight &&
            scrollY > oldScrollY && loadingVisibility.value != View.VISIBLE
        ) {
            view.findViewById<RecyclerView>(R.id.reviewsList)?.layoutManager?.let {
                checkAndLoad(it as LinearLayoutManager)
            }
        }
    }

    private fun onSortOptionTextUpdate(charSequence: CharSequence) {
        sortOptionsText.value = charSequence
    }

    /**
     * The cache is cleared and the page reset, so a retry starts from page 1. The list is replaced
     * by the single error row.
     */
    private fun showError(error: ReviewErrorItem) {
        clearBuckets()
        sortAndFiltersVisibility.value = View.GONE
        currentReviews.value = listOf(error)
        loadingVisibility.value = View.GONE
    }

    private fun showNoLocalReviewsError() {
        showError(
            ReviewErrorItem(
                R.string.SDP_REVIEWS_NO_LOCAL_REVIEWS,
                R.string.SDP_REVIEWS_SHOW_ALL,
                showAllReviewsAction,
                View.VISIBLE
            )
        )
    }

    private fun showNoReviewsError() {
        showError(ReviewErrorItem())
    }

    private fun showOfflineError() {
        showError(
            ReviewErrorItem(
                R.string.NO_INTERNET_CONNECTIVITY_MESSAGE,
                R.string.TRY_AGAIN,
                retryAction,
                View.VISIBLE
            )
        )
    }

    /**
     * The bar is shown only when the response has both sort options and buckets.
     */
    private fun shouldShowSortAndFilters(response: StayResultDetailsReviewResponse): Boolean {
        return if (response.availableSorts.isNullOrEmpty() || response.buckets.isNullOrEmpty()) false else true
    }

    /**
     * A null or empty author falls back to the anonymous label. Logos are resized to the fixed
     * dimension sizes read at construction.
     */
    private fun toViewModel(review: StayResultDetailsReview): StayResultDetailsReviewItem {
        return StayResultDetailsReviewItem(
            reviewerName = review.author.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.SDP_REVIEWS_ANONYMOUS),
            monthYear = review.localizedMonthYear,
            score = review.score,
            siteUrl = resizeServlet.getImageResizeUrl(review.siteLogo, logoWidth, logoHeight, false),
            category = review.localizedRatingCategory,
            positiveComment = review.positiveComment,
            negativeComment = review.negativeComment,
            genericComment = review.genericComment,
            siteName = review.siteName,
            siteLink = review.siteLink,
            isInternal = review.isInternal
        )
    }

    private fun toViewModels(reviews: List<StayResultDetailsReview>): List<StayResultDetailsReviewItem> {
        return reviews.map(::toViewModel)
    }

    /**
     * pages is the count reached after the next page, capped at the category total: totalCount 20
     * with 25 reviews gives 25. While reviews remain, loading is shown and the page advances if
     * online, or the offline error appears. Tracking fires in both cases.
     */
    private fun triggerLoadMore(page: Int, totalCount: Int) {
        val pages = (totalCount + REVIEW_DEFAULT_PAGE_SIZE).coerceAtMost(reviewCountForCategory.value!!)
        if (totalCount < reviewCountForCategory.value!!) {
            loadingVisibility.value = View.VISIBLE
            if (isDeviceOnline) {
                currentPageCount.value = page + 1
            } else {
                showOfflineError()
            }
            lannenexStaysDetailPageTracker.trackReviewOnScrollPagination(
                pages, page,
                reviewCountForCategory.value!!
            )
        } else if (page > 1) {
            // Everything is already loaded, so tracking reports the previous page and no request
            // is made.
            lannenexStaysDetailPageTracker.trackReviewOnScrollPagination(pages, page - 1, reviewCountForCategory.value!!)
        }
    }

    /**
     * A bucket is appended only while the stored list is shorter than currentPageCount. On page 2
     * a list of 1 grows to 2, but a repeat of the same response finds 2 and is skipped, so no
     * pages are duplicated.
     */
    private fun updateBuckets(buckets: List<StayResultDetailsReviewBucket>?) {
        buckets?.forEach {
            val reviewCode = it.reviewerType.code
            val bucketList = bucketsByPage[reviewCode] ?: listOf()
            val currentBuckets = mutableListOf<StayResultDetailsReviewBucket>()

            if (bucketList.size < (currentPageCount.value ?: 1)) {
                currentBuckets.addAll(bucketList)
                currentBuckets.add(it)
                bucketsByPage[reviewCode] = currentBuckets
            }
        }
    }

    /**
     * With no buckets, a visible score chart means the hotel has a rating. In that case the
     * no-local-reviews error with its show-all action is shown; otherwise the plain no-reviews
     * error.
     */
    private fun updateCurrentReviews(irisResponse: StayResultDetailsReviewResponse) {
        if (!irisResponse.buckets.isNullOrEmpty()) {
            updateBuckets(irisResponse.buckets)
            updateReviewsList(bucketsByPage[currentFilter.value])
        } else if (reviewScoreChartVisibility.value != View.VISIBLE) {
            showNoReviewsError()
        } else {
            showNoLocalReviewsError()
        }
    }

    /**
     * A section label precedes each page except the first. A bucket with null reviews adds nothing
     * but still advances the index.
     */
    private fun updateReviewsList(bucketList: List<StayResultDetailsReviewBucket>?) {
        val reviewsList = mutableListOf<AdapterItem>()
        bucketList?.forEachIndexed { index, bucket ->
            bucket.reviews?.let { reviews ->
                if (index > 0) {
                    reviewsList.add(getReviewSectionCount(index, reviews.size))
                }
                reviewsList.addAll(toViewModels(reviews))
            }
        }
        currentReviews.value = reviewsList
        loadingVisibility.value = View.GONE
    }

    private fun updateSortAndFilters(item: CharSequence, itemList: List<StaysResultDetailsReviewFilterItem>) {
        sortAndFilterItems.value = mutableListOf<AdapterItem>().apply {
            add(
                ReviewsSortViewModel(
                    selectedSort = item,
                    onClick = onSortClick
                )
            )
            addAll(itemList)
        }
    }

    /**
     * Visible only for a non-empty list; null counts as empty.
     */
    private fun updateVisibilityForList(list: List<AdapterItem>?): Int {
        return (!list.isNullOrEmpty()).toVisibility()
    }

    /**
     * Filters are built only on the first page and only once, so later pages do not reset chip
     * selection. A null response shows the offline error.
     */
    fun onReviewsReceived(response: StayResultDetailsReviewResponse?) {
        response?.let {
            irisReviewsResponse.value = it
            val buckets = it.buckets
            if (currentPageCount.value == REVIEW_DEFAULT_PAGE_NUM && !buckets.isNullOrEmpty() && filterList.value.isNullOrEmpty()) {
                generateFilters(buckets)
            }
            sortAndFiltersVisibility.value = shouldShowSortAndFilters(it).toVisibility()
        } ?: showOfflineError()
    }

    /**
     * A null rating clears and hides the chart. Otherwise the rating is cached for later mediator
     * calls and formatted with the default locale, with the maximum shown as "/10".
     */
    fun populateScoreChart(hotelResultRating: RatingData?, reviewsResponse: StayResultDetailsReviewResponse?) {
        val availableReviewScores = reviewsResponse?.scoresByType
        if (hotelResultRating == null) {
            reviewScoreChart.value = null
            reviewScoreChartVisibility.value = View.GONE
        } else {
            hotelRatingData.value = hotelResultRating
            val reviewCount: Int = hotelResultRating.reviewCount ?: 0
            val formattedRating = NumberFormat.getInstance().format(hotelResultRating.rating)
            val formattedReviewMax = "/" + NumberFormat.getInstance().format(REVIEW_SCORE_MAX)
            val reviewCountText: String = context.resources.getQuantityString(R.plurals.STAYS_NUMBER_OF_REVIEWS_IRIS, reviewCount, HotelReviewFormatter.getFormattedReviewCount(reviewCount))
            val reviewRatingAppraisal = hotelResultRating.evaluation.orEmpty()
            val accessibilityRating = getString(
                R.string.ACCESSIBILITY_STAYS_RATING_SCORE,
                formattedRating,
                formattedReviewMax
            )
            reviewScoreChart.value = StayResultDetailsReviewsScoreChartViewModel(
                formattedRating, formattedReviewMax,
                reviewRatingAppraisal, reviewCountText, accessibilityRating, availableReviewScores
            )
            reviewScoreChartVisibility.value = View.VISIBLE
        }
    }

    /**
     * The defaults give the plain no-reviews message with the action hidden and a no-op listener.
     */
    class ReviewErrorItem(
        val errorMessage: Int = R.string.SDP_REVIEWS_NO_REVIEWS,
        val actionText: Int = R.string.TRY_AGAIN,
        val retryAction: View.OnClickListener = View.OnClickListener { },
        val actionVisibility: Int = View.GONE
    ) : AdapterItem {
        override val bindingGenerator: AdapterItem.BindingGenerator
            get() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_error_message_item, 27)
    }

    @Parcelize
    data class RenbeZaReviewSectionCountItem(val labelText: CharSequence) : AdapterItem, Parcelable {
        override val bindingGenerator: AdapterItem.BindingGenerator
            get() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_section_count, 27)
    }

    /**
     * The KEY_ values name the SavedStateHandle entries that keep sort, filter, response and page
     * across recreation.
     */
    companion object {
        const val REVIEW_COUNT_ZERO = 0
        const val REVIEW_DEFAULT_PAGE_SIZE = 10
        const val REVIEW_DEFAULT_PAGE_NUM = 1
        const val REVIEW_DEFAULT_FILTER = "none"
        const val REVIEW_SCORE_MAX = 10
        private const val KEY_SORT_TYPE = "StayResultDetailsViewModel.KEY_SORT_TYPE"
        private const val KEY_FILTER = "StayResultDetailsViewModel.KEY_FILTER"
        private const val KEY_IRIS_REVIEWS_RESPONSE = "StayResultDetailsViewModel.KEY_IRIS_REVIEWS_RESPONSE"
        private const val KEY_PAGE_NUM = "StayResultDetailsViewModel.KEY_PAGE_NUM"
    }
}

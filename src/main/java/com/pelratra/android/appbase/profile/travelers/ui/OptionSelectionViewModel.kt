package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider

/**
 * ViewModel for the searching and selecting an option. Filters a list of options based on the given look-up text. The
 * type of data is interchangeable, e.g. from Integer to String.
 * @param CHOICE The data type of the selected option after the user has confirmed their choice.
 * @param OPTION The data type of the possible input options.
 * @param ANY_ITEM The data type of the options to be displayed in the list.
 */
abstract class OptionSelectionViewModel<CHOICE, OPTION, ANY_ITEM : SelectableItemModel>(
    app: Application,
    protected val schedulersProvider: SchedulersProvider,
) : BaseViewModel(app) {

    /** Stream of selected choice, when the user has confirmed their choice. */
    val choiceCommand = SingleLiveEvent<CHOICE>()

    /** Stream of list items with the filtered options. */
    val options: LiveData<List<AnyItem>>

    /** Stream of the look-up text. Used to filter the given options. */
    protected val lookupText = MutableLiveData<String>("")

    /** Stream of all the options available. The displayed options are a subset of these. */
    protected val allOptions = MutableLiveData(emptyList<OPTION>())

    /** Number of the most recent list rebuild. Only read and written on the main thread. */
    private var mapGeneration = 0

    /** The form field model for the look-up text. */
    abstract val lookupFieldModel: FormField<String>

    /** The title string resource. */
    @get:StringRes
    abstract val title: Int

    /** Empty item, displayed at the top of the list when not null. Read on the computation scheduler during each list rebuild. */
    open val emptyItem: AnyItem? = null

    /** Map an option to a list item to be displayed in the screen. Options mapped to null are left out. */
    abstract fun OPTION.toItem(): ANY_ITEM?

    /** Returns true if the option should be included in the list, based on the look-up text. */
    abstract fun OPTION.isIncluded(lookupText: String): Boolean

    /** Sort the filtered options in the desired order. */
    abstract fun List<ANY_ITEM>.sort(): List<ANY_ITEM>

    /** Setup the subscription to the filtered list. */
    init {
        // Changing either source rebuilds the list using the latest value of the other. Sources
        // are only observed while options has an active observer.
        options = MediatorLiveData<List<AnyItem>>().apply {
            addSource(lookupText) { mapOptions(it, allOptions.value) }
            addSource(allOptions) { mapOptions(lookupText.value, it) }
        }
    }

    /** Setup function. Does nothing by default. */
    open fun setup() {
    }

    /**
     * Combines the given look-up text and list of options and transforms them to a list of [AnyItem]s. Selected
     * options come first.
     */
    private fun mapOptions(lookupText: String?, allOptions: List<OPTION>?) {
        // Each call starts its own async rebuild. Only the result of the latest call is posted
        // on the main thread.
        val generation = ++mapGeneration
        Single.fromCallable {
            // Null inputs become an empty string and an empty list. Whitespace-only look-up text
            // trims to empty, so every option is shown.
            Pair(lookupText.orEmpty().trim(), allOptions.orEmpty())
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.computation())
            .map { (lookupText, allOptions) ->
                allOptions.filter { option ->
                    lookupText.isEmpty() || option.isIncluded(lookupText)
                }
            }
            .map { options ->
                val anyItems = options.map { it.toItem() }.filterNotNull()
                // Sorting happens before the split, so both the selected group and the remaining
                // group keep the sort order.
                val sorted = anyItems.sort()
                val selected = sorted.filter { it.isSelected }
                mutableListOf<AnyItem>().also { items ->
                    // The empty item, if any, goes first, followed by the selected items and then the rest
                    emptyItem?.let { emptyItem -> items.add(emptyItem) }
                    // Selected items appear both here and in sorted, so they must be removed from
                    // the rest below.
                    items.addAll(selected)
                    // Removes every item equal to a selected one, so no item is listed twice.
                    items.addAll(sorted - selected)
                }
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                // options is built as a MediatorLiveData, which is a MutableLiveData, so this cast
                // holds.
                @Suppress("UNCHECKED_CAST")
                if (generation == mapGeneration) {
                    (options as MutableLiveData<List<AnyItem>>).value = it
                }
            }, rx3LogExceptions())
            .let { addSubscription(it) }
    }
}

/*
 * Renders a paged search list's load-state row as Compose content: a small spinner while loading,
 * an error text with a retry action on failure, and nothing otherwise. SearchLoadStateAdapter
 * wraps each load state and its retry lambda in a SearchLoadItem. Content then picks the
 * sub-composable from the state's type and passes it the same padded, full-width modifier.
 */
package app.search.loading

import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioActionText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder
import com.pelratra.android.search.common.CommonResourceIds

class SearchLoadStateViewHolder(parent: ViewGroup) : ItemComposeViewHolder<SearchLoadItem?>(parent) {

    @Composable
    override fun Content(item: SearchLoadItem?) {
        // Uses a medium gap on start, top and end and a very large bottom gap. The loading and
        // error rows share it, so both get identical spacing.
        val modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = BrivelioThemeAccessors.gap.medium,
                    top = BrivelioThemeAccessors.gap.medium,
                    end = BrivelioThemeAccessors.gap.medium,
                    bottom = BrivelioThemeAccessors.gap.veryHuge,
                )
        // A null item or a NotLoading state emits no composable, so the row is empty. item.retry
        // is read only in the Error branch, where item is smart-cast to non-null.
        when (item?.loadState) {
            is LoadState.Loading -> LoadingContent(modifier)
            is LoadState.Error -> ErrorContent(modifier, item.retry)
            is LoadState.NotLoading, null -> Unit
        }
    }

    @Composable
    fun LoadingContent(modifier: Modifier) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Small spinner, shifted down by a small top gap.
            BrivelioCircularProgressIndicator(
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.small),
                size = CircularProgressIndicatorSize.Small,
            )
        }
    }

    @Composable
    fun ErrorContent(
        modifier: Modifier,
        retry: () -> Unit,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BrivelioText(
                text = stringResource(CommonResourceIds.CarLocationStrings.SEARCH_PAGING_FAILED_TEXT),
                modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.small),
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
            )
            // A click invokes the adapter's retry lambda unchanged.
            BrivelioActionText(
                text = stringResource(CommonResourceIds.CarLocationStrings.SEARCH_PAGING_RETRY_BUTTON),
                onClick = retry,
            )
        }
    }
}

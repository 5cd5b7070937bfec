/*
 * Shows a lazily built vertical list of image demo cards, each a bordered card holding a title and
 * a 150dp async image clipped to a given shape. ImagesScreen reads the image URLs and drawable
 * resource IDs from ImagesScreenUiState and passes them to ImageItem, which turns the IDs into
 * painters. The first three cards use the same URL with different shapes. The last two pass the
 * fallback and error drawables, with either the error URL or no URL at all.
 */
package com.pelratra.android.admin.catalog.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.images.ImagesScreenUiState
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonShape as BrivelioImageShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer

/**
 * Stacks the title, a small spacer and the image inside a padded, start-aligned column;
 * fallbackResId and errorResId default to null, so callers that omit them pass null painters.
 */
@Composable
private fun ImageItem(
    title: String,
    imageUrl: String? = null,
    shape: BrivelioImageShape,
    @DrawableRes fallbackResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
) {
    BrivelioCard(style = BrivelioStyle.Base.SolidWithBorder) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(BrivelioThemeAccessors.gap.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            BrivelioText(title)

            BrivelioVerticalSpacer(SpacerSize.Small)

            // Configure painters based on resource IDs
            val fallbackPainter: Painter? = fallbackResId?.let { painterResource(it) }
            // painterResource is itself composable, so both painters are resolved here inside the
            // composition, and the let skips the lookup when an ID is null.
            val errorPainter: Painter? = errorResId?.let { painterResource(it) }

            // The size is fixed at 150.dp, so every shape variant is drawn in the same box and the
            // clipping can be compared.
            BrivelioAsyncImage(
                modifier = Modifier.size(150.dp),
                model = imageUrl,
                shape = shape,
                fallback = fallbackPainter,
                error = errorPainter,
            )
        }
    }
}

/**
 * Every item reads directly from uiState, so the list is rebuilt with the new URLs and IDs
 * whenever a new state is passed in.
 */
@Composable
internal fun ImagesScreen(uiState: ImagesScreenUiState, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxWidth().padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
    ) {
        item {
            ImageItem(
                title = "BrivelioImageShape.Square",
                imageUrl = uiState.imageUrl,
                shape = BrivelioImageShape.Square,
            )
        }
        // A gutter spacer is emitted between consecutive cards, and none follows the last one.
        gutterSpacer()

        item {
            ImageItem(
                title = "BrivelioImageShape.Circle",
                imageUrl = uiState.imageUrl,
                shape = BrivelioImageShape.Circle,
            )
        }
        gutterSpacer()

        item {
            ImageItem(
                title = "BrivelioImageShape.Rounded",
                imageUrl = uiState.imageUrl,
                shape = BrivelioImageShape.Rounded(MaterialTheme.shapes.medium),
            )
        }
        gutterSpacer()

        item {
            ImageItem(
                title = "Error Image",
                imageUrl = uiState.errorImageUrl,
                shape = BrivelioImageShape.Square,
                fallbackResId = uiState.fallbackResId,
                errorResId = uiState.errorResId,
            )
        }
        gutterSpacer()

        item {
            ImageItem(
                title = "Fallback Image",
                imageUrl = null,
                shape = BrivelioImageShape.Square,
                fallbackResId = uiState.fallbackResId,
                errorResId = uiState.errorResId,
            )
        }
    }
}

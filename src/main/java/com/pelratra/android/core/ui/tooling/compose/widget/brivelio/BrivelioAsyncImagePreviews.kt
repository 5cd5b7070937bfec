/*
 * Holds three previews that each draw BrivelioAsyncImage with a null model and a black
 * ColorPainter placeholder, centred in the same padded 100dp box. The previews differ only in the
 * BrivelioButtonShape they pass, so they can be compared side by side.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp

internal class BrivelioAsyncImagePreviews {
    object BrivelioAsyncImageShapePreview {

        @Composable
        fun Content() {
            // Size comes before padding, so the 16dp is taken from inside the fixed 100dp. This
            // leaves a 68dp centred area (100 − 2 × 16) for the image; if the order were swapped,
            // the box would grow to 132dp instead.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Square shape: this is the one argument that differs from the other two previews.
                BrivelioAsyncImage(
                    model = null,
                    shape = BrivelioButtonShape.Square,
                    placeholder = ColorPainter(Color.Black)
                )
            }
        }
    }

    object BrivelioAsyncImageNoShapePreview {

        @Composable
        fun Content() {
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Circle is passed here, even though the object's name says it has no shape.
                BrivelioAsyncImage(
                    model = null,
                    shape = BrivelioButtonShape.Circle,
                    placeholder = ColorPainter(Color.Black)
                )
            }
        }
    }

    object BrivelioAsyncImageDefaultPreview {

        @Composable
        fun Content() {
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Rounded.Default shape, with every other argument the same as in the previews
                // above.
                BrivelioAsyncImage(
                    model = null,
                    shape = BrivelioButtonShape.Rounded.Default,
                    placeholder = ColorPainter(Color.Black)
                )
            }
        }
    }
}

/*
 * Groups scaffold previews as objects, each with a composable Content. Three of them pass only a
 * title string to BrivelioScaffoldPreviewLayout, and one also passes true. The rest draw nothing.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

internal class BrivelioScaffoldPreviews {
    object ScaffoldPreview {

        @Composable
        fun Content() {
            BrivelioScaffoldPreviewLayout("Brivelio Scaffold")
        }
    }

    object ScaffoldTabletPreview {
        @Composable
        fun Content() {
            BrivelioScaffoldPreviewLayout("Brivelio Scaffold Tablet")
        }
    }

    /**
     * Content has an empty body, so this preview composes nothing, and the same holds for the
     * tablet variant below.
     */
    object EmptyScaffoldPreview {
        @Composable
        fun Content() {}
    }

    object EmptyScaffoldTabletPreview {
        @Composable
        fun Content() {
        }
    }

    object ScaffoldMenuOpenPreview {
        @Composable
        fun Content() {
            // This is the only call that passes the second argument, true, in addition to the
            // title.
            BrivelioScaffoldPreviewLayout("Brivelio Scaffold Menu Open", true)
        }
    }

    /**
     * It takes the PaddingValues it is given but draws nothing with them.
     */
    object ScaffoldContentPreview {
        @Composable
        fun Content(it: PaddingValues) {
        }
    }
}

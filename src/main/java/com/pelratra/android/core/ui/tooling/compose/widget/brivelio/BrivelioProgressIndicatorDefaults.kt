package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import J0.i_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.BrivelioStrings
import brivelio.icons.BrivelioIcons
import r.F_2
import r.b0_2
import r.j_2

object BrivelioProgressIndicatorDefaults {

    /**
     * Built once, when the object is first used. The three entries in the list line up with the
     * stops 0f, 0.5f and 1f. The middle one differs only in passing 0.25f where the outer two pass
     * 1f.
     */
    val progressShimmerTheme = Jj.h_2(
        j_2.e(
            Jj.g_2.a(
                800,
                1000,
                F_2.d(),
            ),
            b0_2.Restart
        ),
        q0.d0_2.a.i(),
        15f,
        listOf(
            q0.v0_2.i(
                q0.v0_2.m(
                    q0.v0_2.b.g(),
                    1f
                )
            ),
            q0.v0_2.i(
                q0.v0_2.m(
                    q0.v0_2.b.g(),
                    0.25f
                )
            ),
            q0.v0_2.i(
                q0.v0_2.m(
                    q0.v0_2.b.g(),
                    1f
                )
            ),
        ),
        listOf(0f, 0.5f, 1f),
        b1.h_2.r(48),
    )

    val preferredHeight = b1.h_2.r(44)

    @Composable
    fun completedIcon(): IconPainter {
        // Uses the same string resource as completedText, so the icon's content description always
        // matches the completed-state text.
        return IconPainter(
            source = BrivelioIcons.Utilities.check,
            contentDescription = i_2.c(BrivelioStrings.string.BRIVELIO_PROGRESS_INDICATOR_COMPLETE_STATE_LABEL),
        )
    }

    @Composable
    fun completedText(): String {
        return i_2.c(BrivelioStrings.string.BRIVELIO_PROGRESS_INDICATOR_COMPLETE_STATE_LABEL)
    }

    val textStyle: TextStyle
        @Composable get() = BrivelioTheme.typography.bodyMedium

}

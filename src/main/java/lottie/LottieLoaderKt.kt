/*
 * Composable that loads a Lottie animation from a raw resource and keeps it playing. The
 * composition loads in the background, an animation state turns it into a progress value, and
 * LottieAnimation draws the frame for that progress. When a colour is given, it is wrapped in a
 * SRC_ATOP colour filter that keeps each layer's alpha but replaces its colour.
 */
package lottie

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * Plays the Lottie animation in [rawRes] in an endless loop, optionally tinted with [color].
 */
@Composable
fun LottieLoader(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int,
    color: Color? = null,
) {
    // Remembered per resource id, so recomposition doesn't reload it; the value stays null until
    // the file has been parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // "**" applies the tint to every layer of the animation.
    val dynamicProperties = color?.let { c ->
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(c.toArgb(), BlendModeCompat.SRC_ATOP),
                "**",
            ),
        )
    }
    // With isPlaying true and Int.MAX_VALUE iterations, progress keeps cycling from 0 to 1 at
    // normal speed for as long as this stays composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        speed = 1f,
        iterations = Int.MAX_VALUE,
    )
    // Progress is passed as a lambda so each frame reads it at draw time; with no tint,
    // dynamicProperties is null and the file's own colours are drawn.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        dynamicProperties = dynamicProperties,
    )
}

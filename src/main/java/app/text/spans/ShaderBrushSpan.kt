/*
 * Character span that paints text with a Compose shader brush at a fixed alpha. The owner sets
 * size to the drawn text size, and the shader is derived from that state. It is rebuilt only after
 * the size changes. Until a non-empty size is set, drawing leaves the paint without a shader.
 */
package app.text.spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderBrushSpan(val shaderBrush: ShaderBrush, private val alpha: Float) :
    CharacterStyle(), UpdateAppearance {

    private val sizeState: MutableState<Size> = mutableStateOf(Size.Unspecified)

    // No shader while the size is unspecified or empty.
    private val shaderState: State<Shader?> = derivedStateOf {
        if (size.isUnspecified || size.isEmpty()) {
            null
        } else {
            shaderBrush.createShader(size)
        }
    }

    var size: Size
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setAlpha(alpha)
        // A null shader clears any shader left on the paint.
        textPaint.shader = shaderState.value
    }
}

/** Sets the paint's alpha from a 0..1 fraction; NaN leaves it unchanged. */
private fun TextPaint.setAlpha(alpha: Float) {
    // For example, alpha 0.5 gives 128 (127.5 rounded), and 1.4 is clamped to 1, giving 255.
    if (!alpha.isNaN()) this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}

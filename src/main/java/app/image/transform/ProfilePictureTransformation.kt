package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Shapes a profile picture for the round avatars: the centred square of the image, cut to a
 * circle; outside the circle the result is transparent.
 */
class ProfilePictureTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            val matrix = android.graphics.Matrix()
            matrix.setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            setLocalMatrix(matrix)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.shader = shader }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "profilePicture"
}

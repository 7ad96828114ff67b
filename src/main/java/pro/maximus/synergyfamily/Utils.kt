/*
 * Two top-level helpers with no shared state. One draws a Google Maps marker icon as a shadowed
 * circle with a white rim on a bitmap; the other stretches a bottom-sheet view to its parent's
 * full height.
 */
package pro.maximus.synergyfamily

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun bitmapDescriptorCircle(circleColor: Int, context: Context, additionalSize: Int = 0, drawBorder: Boolean = true, selected: Boolean = false): BitmapDescriptor {
    val borderWidth = if (drawBorder) {
        2f * context.resources.displayMetrics.density
    } else 0f

    // Size in dp: a selected marker is fixed at 30, others are 14 plus additionalSize, so
    // additionalSize 6 gives 20dp, which is 40px at density 2.
    val diameter = if (selected) 30 else additionalSize + 14

    val diameterScaled = (diameter * context.resources.displayMetrics.density).toInt()

    val fillPaint = Paint().apply {
        isAntiAlias = true
        color = circleColor
        setShadowLayer(12f, 0f, 6f, Color.GRAY)

    }

    val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        strokeWidth = borderWidth
        style = Paint.Style.STROKE
    }

    // The square side adds the border width and 12px of room for the shadow (blur 12, offset 6
    // down), so a 28px circle with a 4px border gives 44px.
    val bitmap = Bitmap.createBitmap(
        (diameterScaled + borderWidth + 12f).toInt(),
        (diameterScaled + borderWidth + 12f).toInt(),
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    val squareCanvasSize = minOf(canvas.width, canvas.height)
    val center = squareCanvasSize.toFloat() / 2f

    // Both circles share the radius diameterScaled / 2, so the stroke lies on the fill's edge.
    // With the 44px bitmap this is 28 / 2 = 14px, centred in the room left for the border and
    // the shadow.
    canvas.drawCircle(center, center, diameterScaled / 2f, fillPaint)
    canvas.drawCircle(center, center, diameterScaled / 2f, circlePaint)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}



fun setupFullHeight(bottomSheet: View) {
    val layoutParams = bottomSheet.layoutParams
    // The cast throws ClassCastException if the parent's layout params do not extend
    // MarginLayoutParams.
    val marginParams = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
    // MATCH_PARENT makes the sheet fill its parent, and requestLayout applies the new height.
    layoutParams.height = ViewGroup.MarginLayoutParams.MATCH_PARENT
    bottomSheet.layoutParams = layoutParams
    bottomSheet.layoutParams = marginParams
    bottomSheet.requestLayout()
}

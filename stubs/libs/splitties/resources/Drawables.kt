// Stand-in for Splitties resources (com.louiscad.splitties:splitties-resources): no registry here
// serves it. Written from the app's call site: loads a drawable resource with the context's theme.
package splitties.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.drawable(@DrawableRes drawableResId: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableResId)

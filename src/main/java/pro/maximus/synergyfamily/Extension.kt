package pro.maximus.synergyfamily

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * This is to be called when the window already has focus.
 */
private fun showTheKeyboardNow(view: View) {
    // Only a focused view gets the request; otherwise no keyboard is shown.
    if (view.isFocused) {
        view.post {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                view,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}

/** Call on receiver view to request focus, and show the keyboard for it (will occur immediately if the
 * window already has focus, or as soon as the window gets focus otherwise.
 *
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) {
        showTheKeyboardNow(this)
    } else {
        // We need to wait until the window gets focus first.
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    // Focus-loss callbacks are ignored, and the listener stays registered until
                    // the window actually gains focus.
                    if (hasFocus) {
                        showTheKeyboardNow(this@focusAndShowKeyboard)
                        // Remove this listener once we are done.
                        viewTreeObserver.removeOnWindowFocusChangeListener(
                            this
                        )
                    }
                }
            })
    }
}

fun AppCompatTextView.setCodeSentText(phone: String?) {
    // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older
    // devices use the deprecated one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(
            context.getString(R.string.sms_verification_holder, this.context.getPhoneColorHex(R.color.pinkish_orange), phone),
            Html.FROM_HTML_MODE_LEGACY
        )
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(context.getString(R.string.sms_verification_holder, this.context.getPhoneColorHex(R.color.pinkish_orange), phone))
    }
}

fun Context.getPhoneColorHex(colorId: Int): String {
    // Masking with 0xFFFFFF drops alpha, and %06x zero-pads the result to six digits. So
    // 0xFF0000FF becomes "#0000ff".
    return String.format("#%06x", ContextCompat.getColor(this, colorId) and 0xFFFFFF)
}

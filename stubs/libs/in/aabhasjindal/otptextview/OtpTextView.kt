// Stand-in for Android-OTPView (in.aabhasjindal.otptextview): no registry here serves it.
// Written from the app's call sites: a row of four code cells over a transparent digit EditText that takes the typing.
// The EditText is a direct child, so focusedChild is it once requestFocusOTP() has run. Every edit
// calls onInteractionListener; a full code calls onOTPComplete, also when it comes from setOTP.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class OtpTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val length = 4
    private val cells = LinearLayout(context)
    private val input = EditText(context)
    private var listener: OTPListener? = null

    init {
        cells.orientation = LinearLayout.HORIZONTAL
        cells.gravity = Gravity.CENTER
        repeat(length) {
            cells.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                setTextColor(Color.BLACK)
            }, LinearLayout.LayoutParams(dp(48), dp(56)).apply { setMargins(dp(6), 0, dp(6), 0) })
        }
        addView(cells, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        input.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(length))
            background = null
            isCursorVisible = false
            isLongClickable = false
            setTextColor(Color.TRANSPARENT)
            setOnFocusChangeListener { _, _ -> render() }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) {
                    render()
                    listener?.onInteractionListener()
                    if (s.length == length) listener?.onOTPComplete(s.toString())
                }
            })
        }
        // Added last and as large as the view, so it lies on top and gets every tap.
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        render()
    }

    fun setOtpListener(otpListener: OTPListener) {
        listener = otpListener
    }

    /** Puts otp (its digits, at most length of them) in the cells, as if typed. */
    fun setOTP(otp: CharSequence) {
        val digits = otp.filter { it.isDigit() }.take(length).toString()
        input.setText(digits)
        input.setSelection(digits.length)
    }

    fun requestFocusOTP() {
        input.requestFocus()
    }

    // Each cell shows its digit; the cell the next digit goes to is outlined while focused.
    private fun render() {
        val text = input.text
        for (i in 0 until length) {
            val cell = cells.getChildAt(i) as TextView
            cell.text = if (i < text.length) text[i].toString() else ""
            val current = input.hasFocus() && i == minOf(text.length, length - 1)
            cell.background = GradientDrawable().apply {
                cornerRadius = dp(8).toFloat()
                setColor(Color.WHITE)
                setStroke(dp(if (current) 2 else 1), if (current) Color.BLACK else Color.GRAY)
            }
        }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

/*
 * Shows a date-picker dialog that opens on today's date and hands the chosen date back to the
 * parent through the Fragment Result API.
 */
package pro.maximus.synergyfamily.personal_data

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    /**
     * Publishes the date under the "selectedDate" key. The month is 0-based, as DatePicker gives
     * it, so March arrives as 2.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {

        setFragmentResult(
            "selectedDate", bundleOf(

                "year" to year,
                "month" to month,
                "day" to day

            )
        )


    }
}

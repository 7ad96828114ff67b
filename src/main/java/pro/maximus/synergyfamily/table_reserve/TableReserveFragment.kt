/*
 * Shows a bottom-sheet form for reserving a table and drives a two-step flow through
 * TableReserveViewModel. Text watchers copy the name, comment, persons count and masked phone into
 * the view model as the user types. The date and time pickers fill the date fields. The reserve
 * button checks the fields and starts step one. The view model answers through its actions stream:
 * CodeInput swaps the form for an SMS-code panel, and a complete code triggers step two. The phone
 * mask's watcher is attached only between onResume and onPause.
 */
package pro.maximus.synergyfamily.table_reserve

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener

import `in`.aabhasjindal.otptextview.OTPListener

import androidx.core.content.getSystemService
import androidx.core.text.HtmlCompat

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date

import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentTableReserveBinding

import timber.log.Timber

class TableReserveFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentTableReserveBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TableReserveViewModel by viewModel()
    /**
     * Mirrors the mask's filled flag from the value listener, and is the only phone check the
     * reserve button makes.
     */
    private var phoneFilled: Boolean = false
    /**
     * The mask listener is created in onViewCreated but only hooked to the phone field from
     * onResume to onPause.
     */
    var listener: MaskedTextChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BirthdayBottomSheetDialogStyle)
        // requireArguments throws if the fragment has no arguments; a missing "restaurantId" key
        // gives getInt's default of 0.
        viewModel.setRestaurantId(requireArguments().getInt("restaurantId"))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTableReserveBinding.inflate(inflater, container, false)

        val view = binding.root
        return view

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each change pushes three values to the view model: the mask-filled flag, the extracted
        // digits and the formatted text.
        listener = MaskedTextChangedListener(
            "+38 ([000]) [000]-[00]-[00]",
            binding.tiePhone,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    viewModel.setMaskFilled(maskFilled)
                    viewModel.setPhoneNumber(extractedValue)
                    viewModel.setFormattedPhone(formattedValue)
                    phoneFilled = maskFilled
                }
            }
        )

        // Resets the phone field through the mask listener before any watcher or prefill runs.
        listener?.setText("")

        // Installed as the mask listener's own nested watcher, so these callbacks arrive only
        // while the mask listener is attached to the field.
        listener?.listener = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                if (binding.tilPhone.isErrorEnabled) {
                    binding.tilPhone.isErrorEnabled = false
                }

                // When edits leave exactly four characters, the field is cleared through the mask
                // again instead of keeping a partial prefix.
                if (p0?.length == 4) {
                    listener?.setText("")
                }
            }
        }




        binding.tieName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if (binding.tilName.isErrorEnabled)
                    binding.tilName.isErrorEnabled = false

                // The view model receives the raw text on every edit, including an empty string
                // once the field is cleared.
                viewModel.userName = p0.toString()

            }

        })

        binding.tieComments.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {


                viewModel.comment = p0.toString()

            }

        })

        binding.tiePersons.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                if (binding.tilPersonCnt.isErrorEnabled)
                    binding.tilPersonCnt.isErrorEnabled = false

                // Stored as text; the digits-only check happens only when the reserve button is
                // pressed.
                viewModel.personsCnt = p0.toString()
            }

        })

        // Tapping either date or time opens the same chain: first the date picker, then the time
        // picker.
        binding.tieDate.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDateTimePicker()
                return@OnTouchListener true
            }
            return@OnTouchListener false
        })

        // Returns true for every event, not only ACTION_UP.
        binding.tieTime.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDateTimePicker()
            }
            true
        })



        binding.btnClose.setOnClickListener {
            dismiss()
        }



        binding.btnReserveTable.setOnClickListener {
            // The when stops at the first failing check, so only one field shows an error per tap.
            // showErrorMessage always returns true. An empty persons field passes, while text like
            // "2a" fails.
            val errorShown = when {
                (binding.tiePersons.text.toString().isNotEmpty() && !TextUtils.isDigitsOnly(
                    binding.tiePersons.text.toString()
                )) -> {
                    showErrorMessage(
                        binding.tilPersonCnt,
                        context!!.resources.getString(R.string.enter_persons_count)
                    )
                }
                (binding.tieName.text.isNullOrEmpty()) -> {
                    showErrorMessage(
                        binding.tilName,
                        context!!.resources.getString(R.string.enter_your_name)
                    )
                }
                (!phoneFilled) -> {
                    showErrorMessage(
                        binding.tilPhone,
                        context!!.resources.getString(R.string.enter_your_phone)
                    )
                }
                (binding.tieDate.text.isNullOrEmpty()) -> {
                    showErrorMessage(
                        binding.tilDate,
                        context!!.resources.getString(R.string.enter_your_date)
                    )
                }
                (binding.tieTime.text.isNullOrEmpty()) -> {
                    showErrorMessage(
                        binding.tilTime,
                        context!!.resources.getString(R.string.enter_time)
                    )
                }
                else -> false
            }

            // Disabling the button blocks repeat submissions. It is made clickable again by
            // ServerError or by the back button on the SMS panel.
            if (!errorShown) {
                binding.btnReserveTable.isClickable = false
                viewModel.reserveTableStepOne()


            }
        }

        viewModel.currentUser?.let { currentUser ->
            binding.tieName.setText(currentUser.firstName)
            // The first two characters of the stored number are dropped before the rest is fed
            // through the mask.
            listener?.setText(currentUser.phoneNumber.drop(2))
        }

        // EventObserver passes each action once. EmptyField and any other action make no change
        // here.
        viewModel.actions.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                TableReserveViewModel.Actions.CodeInput -> {
                    // The label is built when the code was sent, with the phone as typed then.
                    val phone = binding.tiePhone.text.toString()
                    // The holder's first argument is the phone's HTML colour; the spans below colour it here.
                    val label = HtmlCompat.fromHtml(getString(R.string.sms_verification_holder, "", phone), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                    // Both spans cover the first occurrence of the phone text in the label, making
                    // it bold and coloured.
                    val wordtoSpan = SpannableString(label)
                    wordtoSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        label.indexOf(phone),
                        label.indexOf(phone) + phone.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    wordtoSpan.setSpan(
                        ForegroundColorSpan(0xFFFF7147.toInt()),
                        label.indexOf(phone),
                        label.indexOf(phone) + phone.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvPhone.text = wordtoSpan
                    showSMSInputUI(true)
                }
                TableReserveViewModel.Actions.EmptyField -> {
                }
                TableReserveViewModel.Actions.Successful -> {
                    // A successful step two closes the whole sheet.
                    dismiss()
                }
                is TableReserveViewModel.Actions.ServerError -> {
                    binding.btnReserveTable.isClickable = true
                    Toast.makeText(
                        requireContext(),
                        it.text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                }
            }
        })


        // Returns to the form so the user can edit and submit again.
        binding.btnBack.setOnClickListener {
            binding.btnReserveTable.isClickable = true
            showSMSInputUI(false)
        }


        binding.optView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
            }

            // A complete code hides the keyboard, hands the code to the view model, and starts
            // step two straight away.
            override fun onOTPComplete(otp: String) {
                val inputManager = requireContext().getSystemService<InputMethodManager>()
                inputManager?.hideSoftInputFromWindow(
                    binding.optView.focusedChild.windowToken,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
                viewModel.setConfirmationCode(otp)
                viewModel.reserveTableStepTwo()

            }

        })
        // Focus and the keyboard are requested on the code view while it is still hidden behind
        // the form.
        binding.optView.requestFocusOTP()
        val inputManager = requireContext().getSystemService<InputMethodManager>()
        inputManager?.showSoftInput(
            binding.optView.focusedChild,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * INVISIBLE keeps each hidden container's layout space, so the two panels swap in place.
     */
    private fun showSMSInputUI(show: Boolean) {
        binding.tableReserveContainer.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.tableReserveSmsInputContainer.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


    /**
     * One Calendar instance flows from the date picker into showTimePicker, so it gets both the
     * chosen date and the chosen time. Its seconds and milliseconds stay as they were when it was
     * created.
     */
    fun showDateTimePicker() {
        val date = Calendar.getInstance()
        DatePickerDialog(
            requireContext(), { _, year, monthOfYear, dayOfMonth ->
                date.set(Calendar.MONTH, monthOfYear)
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                date.set(Calendar.YEAR, year)
                showTimePicker(date)

            }, date[Calendar.YEAR], date[Calendar.MONTH],
            date[Calendar.DAY_OF_MONTH]
        ).apply {
            // Setting minDate to now disables earlier days. Today stays selectable, which is why
            // the time picker checks for past times.
            datePicker.minDate = Instant.now().toEpochMilli()
        }.show()
    }

    /**
     * Opens a 24-hour picker starting at 00:00. The date fields are filled only if the combined
     * date-time is not in the past. For example, picking 09:15 when it is already later today only
     * shows a toast and leaves the fields unchanged.
     */
    private fun showTimePicker(date: Calendar) {
        TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->

                val formattedHour = String.format("%02d", hourOfDay)
                val formattedMinute = String.format("%02d", minute)
                date.set(Calendar.HOUR_OF_DAY, hourOfDay)
                date.set(Calendar.MINUTE, minute)
                Timber.d("Calendar $date")
                val selectedDateTime = date.time

                // Check if selected date and time is in the past
                if (selectedDateTime.before(Date())) {
                    val msg = context!!.resources.getString(R.string.cannot_select_time_in_past)
                    Toast.makeText(
                        requireContext(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    binding.tieTime.setText("$formattedHour:$formattedMinute")
                    // Writes the day without padding, the full month name in the default locale
                    // and a four-digit year.
                    val sdf = SimpleDateFormat("d MMMM yyyy")
                    binding.tieDate.setText(sdf.format(date.time))
                    if (binding.tilDate.isErrorEnabled) {
                        binding.tilDate.isErrorEnabled = false
                    }

                    if (binding.tilTime.isErrorEnabled) {
                        binding.tilTime.isErrorEnabled = false

                    }
                    // The view model gets the same Calendar object that was just written into the
                    // fields.
                    viewModel.setSelectedDate(date)
                }
            },
            0,
            0,
            true
        ).show()
    }


    /**
     * Always returns true, so each failing branch in the reserve check yields true.
     */
    private fun showErrorMessage(textInputLayout: TextInputLayout, text: String): Boolean {
        textInputLayout.error = text
        textInputLayout.isErrorEnabled = true
        return true
    }

    override fun onResume() {
        super.onResume()
        // Attaches the mask as both text watcher and focus listener, so masking and the value
        // callbacks only run while the sheet is resumed.
        binding.tiePhone.addTextChangedListener(listener)
        binding.tiePhone.onFocusChangeListener = listener
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops callbacks while paused; onResume attaches the same listener again.
        binding.tiePhone.removeTextChangedListener(listener)
        binding.tiePhone.onFocusChangeListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

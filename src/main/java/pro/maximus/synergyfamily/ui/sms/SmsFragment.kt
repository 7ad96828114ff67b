/*
 * Collects a phone number for SMS sign-in and passes it to SmsViewModel. When the view is created
 * it picks the input mask, hint and country prefix from the SIM country, then focuses the field
 * and opens the keyboard. The send button hands the prefix, the unmasked digits and the displayed
 * masked text to the view model. The view model's actions then either open the verification
 * screen, forwarding the numbers and the fromQr/fromProfile flags this fragment received, or show
 * a toast. countryPrefix links SIM detection to the send click, so detection runs first in
 * onViewCreated.
 */
package pro.maximus.synergyfamily.ui.sms

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentSmsBinding
import pro.maximus.synergyfamily.focusAndShowKeyboard
import timber.log.Timber

class SmsFragment : Fragment(R.layout.fragment_sms) {
    private val viewModel: SmsViewModel by viewModel()
    private val binding: FragmentSmsBinding by viewBinding(FragmentSmsBinding::bind)
    /**
     * Matches the default branch, so the prefix stays "38" if detection throws before assigning
     * it; the click listener reads this field when the button is pressed.
     */
    private var countryPrefix = "38"

    // Picks the phone mask, hint and country prefix from the SIM's country, defaulting to +38
    private fun detectCountryCodeFromSim() {
        val telephonyManager =
            requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            Timber.d("sim country >> ${telephonyManager.simCountryIso}")
            // Each branch keeps the hint's underscore count equal to the mask's placeholder slots
            // after the prefix, for example "by" has 2+3+2+2 = 9 slots and a 9-character hint,
            // "ua" has 3+3+2+2 = 10.
            when (telephonyManager.simCountryIso) {
                "ua" -> {
                    binding.etPhoneNumber.mask = "+38 (___) ___-__-__"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "38"
                }
                "ru" -> {
                    binding.etPhoneNumber.mask = "+7 (___) ___-__-__"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "7"
                }
                "by" -> {
                    binding.etPhoneNumber.mask = "+375 (__) ___-__-__"
                    binding.etPhoneNumber.hint = "_________"
                    countryPrefix = "375"
                }
                "md" -> {
                    binding.etPhoneNumber.mask = "+373 (___) ___-__"
                    binding.etPhoneNumber.hint = "________"
                    countryPrefix = "373"
                }
                "it" -> {
                    binding.etPhoneNumber.mask = "+39 (___) ___-__-__"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "39"
                }
                "gb" -> {
                    binding.etPhoneNumber.mask = "+44 (____) ___-___"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "44"
                }
                "fr" -> {
                    binding.etPhoneNumber.mask = "+33 (___) ___-___"
                    binding.etPhoneNumber.hint = "_________"
                    countryPrefix = "33"
                }
                "es" -> {
                    binding.etPhoneNumber.mask = "+34 (___) ___-___"
                    binding.etPhoneNumber.hint = "_________"
                    countryPrefix = "34"
                }
                "tr" -> {
                    binding.etPhoneNumber.mask = "+90 (___) ___-____"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "90"
                }
                else -> {
                    binding.etPhoneNumber.mask = "+38 (___) ___-__-__"
                    binding.etPhoneNumber.hint = "__________"
                    countryPrefix = "38"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        detectCountryCodeFromSim()

        binding.etPhoneNumber.focusAndShowKeyboard()
        Insetter.builder().applySystemWindowInsetsToMargin(Side.TOP).applyToView(binding.flTop)

        binding.btnSendSms.setOnClickListener {
            binding.etPhoneNumber.clearFocus()
            // The number sent is the prefix joined with rawText, for example "38" + "0501234567"
            // gives "380501234567"; the masked text goes along only to be forwarded to the next
            // screen.
            viewModel.getSmsCode(
                countryPrefix,
                binding.etPhoneNumber.rawText,
                binding.etPhoneNumber.text.toString()
            )
        }

        // A missing argument or bundle counts as false, so the close button stays visible.
        if (arguments?.getBoolean("fromProfile") == true)
            binding.btnClose.visibility = View.GONE

        binding.btnClose.setOnClickListener {
            val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            // The keyboard is hidden first because focusAndShowKeyboard opened it.
            imm?.hideSoftInputFromWindow(binding.etPhoneNumber.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
            requireActivity().onBackPressed()
        }

        // Observing with viewLifecycleOwner ties the observer to the view, not to the fragment
        // instance.
        viewModel.actions.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                is SmsViewModel.Actions.OpenSmsConfirm -> {
                    // Absent flags default to false, so the verification screen always receives
                    // both keys.
                    val fromQr = arguments?.getBoolean("fromQr", false) ?: false
                    val fromProfile = arguments?.getBoolean("fromProfile", false) ?: false
                    val bundle = bundleOf(
                        "phone_number" to action.phoneNumber,
                        "masked_phone_number" to action.maskedPhoneNumber,
                        "fromQr" to fromQr,
                        "fromProfile" to fromProfile,
                    )
                    findNavController().navigate(R.id.smsVerificationFragment, bundle)
                }
                // Shown only when the view model reports the number as rejected; other failures
                // produce no action here.
                SmsViewModel.Actions.WrongPhoneNumber -> {
                    Toast.makeText(
                        requireContext(),
                        context!!.resources.getString(R.string.enter_your_real_phone_number),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }
}

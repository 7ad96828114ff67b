/*
 * Runs the SMS code entry screen: the phone number from the arguments goes to the view model in
 * onCreate, and the code the user types is sent to the view model for a token. While the view
 * exists, a broadcast receiver listens for SMS Retriever results and starts the user consent
 * screen. The consent result comes back through onActivityResult, which puts the code into the OTP
 * view. View model actions then drive the loading animation, the error text, the resend countdown
 * and navigation.
 */
package pro.maximus.synergyfamily.ui.sms_verification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import `in`.aabhasjindal.otptextview.OTPListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentSmsVerificationBinding
import pro.maximus.synergyfamily.setCodeSentText
import pro.maximus.synergyfamily.ui.sms_verification.SmsVerificationViewModel.Actions
import timber.log.Timber

class SmsVerificationFragment :
    Fragment(R.layout.fragment_sms_verification) {

    private val viewModel: SmsVerificationViewModel by viewModel()
    private val binding: FragmentSmsVerificationBinding by viewBinding(FragmentSmsVerificationBinding::bind)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("Request code")
        // Only an approved consent with data is handled; a denied consent or any other request
        // code is ignored.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            // The code follows a fixed five-character prefix in the message
            val code = message.substring(5)
            binding.optView.setOTP(code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so the view model always receives a non-null
        // number.
        viewModel.setPhoneNumber(arguments?.getString("phone_number") ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.btnBack)
        // SEND_PERMISSION limits delivery to senders that hold that permission. Each registration
        // here is paired with the unregister in onDestroyView, so it happens once per view.
        requireContext().registerReceiver(
            smsVerificationReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
        binding.tvPhone.setCodeSentText(arguments?.getString("masked_phone_number") ?: "")

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.tvSendAgain.setOnClickListener {
            viewModel.sendAgain()
        }

        binding.optView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() = Unit

            override fun onOTPComplete(otp: String) {
                // Hides any earlier CodeError message before the new attempt is submitted.
                binding.tvCodeError.visibility = View.GONE
                requireContext().getSystemService<InputMethodManager>()
                    ?.hideSoftInputFromWindow(binding.optView.focusedChild.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                // The phone number is read again from the arguments, with the same empty-string
                // fallback as in onCreate.
                viewModel.getToken(arguments?.getString("phone_number") ?: "", otp)
            }
        })
        // Focus is requested before the keyboard is shown, because showSoftInput targets the
        // view's focused child.
        binding.optView.requestFocusOTP()
        requireContext().getSystemService<InputMethodManager>()
            ?.showSoftInput(binding.optView.focusedChild, InputMethodManager.SHOW_IMPLICIT)

        // Observing with viewLifecycleOwner ties these updates to the view, so they stop once the
        // view is destroyed.
        viewModel.actions.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                Actions.CloseLoading -> {
                    binding.lottie.visibility = View.GONE
                }

                Actions.Logged -> {
                    // A successful login leaves this screen through the activity's back handling.
                    requireActivity().onBackPressed()
                }

                Actions.OpenFillData -> {
                    findNavController().navigate(
                        R.id.personalDataFragment,
                        bundleOf("registration" to true)
                    )
                }

                is Actions.TimeToSendAgain -> {
                    // Zero means the countdown has ended and the resend label is shown. Any other
                    // value fills the countdown string; for example, 30 is passed as its argument.
                    if (it.time == 0) {
                        binding.tvSendAgain.text = getString(R.string.send_again)
                    } else {
                        binding.tvSendAgain.text = getString(R.string.time_to_send_again, it.time)
                    }
                }

                Actions.ShowLoading -> {
                    binding.lottie.visibility = View.VISIBLE
                }

                Actions.SmsSendAgain -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.sms_sent_again),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Hides the loading animation and shows the error, which stays visible until the
                // next completed code.
                Actions.CodeError -> {
                    binding.lottie.visibility = View.GONE
                    binding.tvCodeError.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so the receiver lives exactly as long as the
        // view.
        requireContext().unregisterReceiver(smsVerificationReceiver)
    }

    private val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                // The status extra is cast straight to Status before its code is checked.
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // Only a successful retrieval carries a consent intent; any other status code is
                // ignored.
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Started from the fragment so that the result reaches this fragment's
                        // onActivityResult under SMS_CONSENT_REQUEST. If no activity can handle
                        // the intent, the broadcast is dropped.
                        startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                    } catch (_: ActivityNotFoundException) { }
                }
            }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the consent result.
         */
        const val SMS_CONSENT_REQUEST = 2
    }
}

/*
 * Hosts the guest flow's screens in the fl_root container. It starts with the QR code screen and
 * swaps in SMS entry or SMS verification screens when a child posts a "guestQr" result. The QR
 * code child receives this fragment's own arguments, so its animations and this host's exit
 * animations read "reveal_settings" from the same bundle. SMS screens are pushed onto the child
 * back stack with "fromQr" set, and back pops them before the host plays its own black circular
 * exit animation.
 */
package pro.maximus.synergyfamily.guest_qr_nav

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import pro.maximus.synergyfamily.AnimationUtils
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.guest_qr_code.GuestQrCodeFragment
import pro.maximus.synergyfamily.ui.sms.SmsFragment
import pro.maximus.synergyfamily.ui.sms_verification.SmsVerificationFragment

class GuestQrNavFragment : Fragment(R.layout.fragment_guest_qr_nav) {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is not added to the back stack, so it is the base child: with zero back stack
        // entries the QR code is showing. A recreated view keeps the child already shown.
        if (childFragmentManager.findFragmentById(R.id.fl_root) == null) childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_root,
                GuestQrCodeFragment().apply {
                    arguments = this@GuestQrNavFragment.arguments
                },
                "qr_code"
            ).commit()

        // Child fragments report navigation requests through this result key
        childFragmentManager.setFragmentResultListener("guestQr", this) { _, bundle ->

            if (bundle.getBoolean("sendSms")) {
                // Keys are checked in order and absent ones read as false, so a bundle with both
                // sendSms and close set to true opens verification and ignores close.
                openSmsVerification()
            } else if (bundle.getBoolean("openSms")) {
                openSmsFragment()
            } else if (bundle.getBoolean("close")) {
                // Both close and codeEntered play the same exit animation with an empty completion
                // block, so nothing is popped or replaced when it ends.
                AnimationUtils.startCircularExitAnimation(
                    context = requireContext(),
                    view = requireView(),
                    revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                    startColor = Color.BLACK,
                    endColor = Color.BLACK
                ) {
                }
            } else if (bundle.getBoolean("codeEntered")) {
                AnimationUtils.startCircularExitAnimation(
                    context = requireContext(),
                    view = requireView(),
                    revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                    startColor = Color.BLACK,
                    endColor = Color.BLACK
                ) {
                }
            }
        }
    }

    private fun openSmsVerification() {
        // Added to the back stack, so popping it restores whichever child it replaced in fl_root.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_root,
                SmsVerificationFragment().apply {
                    arguments = bundleOf(
                        "fromQr" to true
                    )
                },
                "smsVerificationFragment"
            ).addToBackStack(null).commit()
    }

    private fun openSmsFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_root,
                SmsFragment().apply {
                    arguments = bundleOf("fromQr" to true)
                },
                "smsFragment"
            ).addToBackStack(null).commit()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered disabled, with this fragment as lifecycle owner, so it runs only once enabled
        // and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            // With one SMS screen pushed the count is 1, so back pops it. At 0 the QR code is
            // showing, and back plays the host's exit animation instead.
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                AnimationUtils.startCircularExitAnimation(
                    context = requireContext(),
                    view = requireView(),
                    revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                    startColor = Color.BLACK,
                    endColor = Color.BLACK
                ) {
                }
            }
        }
    }
}

/*
 * Shows the guest QR screen. On the first view creation it registers a circular reveal that shifts
 * from amethyst to aqua, then starts the background frame animation and wires the two buttons.
 * Closing plays a black circular exit animation and pops the parent fragment manager only in that
 * animation's completion block; create-profile hands off to the host activity's login flow. Every
 * animation call reads the "reveal_settings" parcelable with !!, so the arguments must carry it.
 */
package pro.maximus.synergyfamily.guest_qr_code

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import pro.maximus.synergyfamily.AnimationUtils
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentGuestQrCodeBinding
import pro.maximus.synergyfamily.main.MainActivity

class GuestQrCodeFragment :
    Fragment(R.layout.fragment_guest_qr_code) {

    private val binding by viewBinding(FragmentGuestQrCodeBinding::bind)

    /**
     * Lives on the fragment instance, not the view, so a view rebuilt after returning from the
     * back stack skips the reveal; a recreated fragment starts at true again.
     */
    private var firstTime = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (firstTime) {
            AnimationUtils.registerCircularRevealAnimation(
                context = requireContext(),
                view = view,
                revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                startColor = ResourcesCompat.getColor(this.resources, R.color.amethyst, null),
                endColor = ResourcesCompat.getColor(this.resources, R.color.aqua, null),
            )
            firstTime = false
        }


        // The root's background must be an AnimationDrawable or this cast throws; each new frame
        // fades in over 10 ms while the old one fades out over 3000 ms.
        val anim = binding.root.background as AnimationDrawable
        anim.setEnterFadeDuration(10)
        anim.setExitFadeDuration(3000)
        anim.start()

        binding.btnClose.setOnClickListener {
            AnimationUtils.startCircularExitAnimation(
                context = requireContext(),
                view = requireView(),
                revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                startColor = Color.BLACK,
                endColor = Color.BLACK
            ) {
                parentFragmentManager.popBackStackImmediate()
            }
        }


        binding.btnCreateProfile.setOnClickListener {
            (requireActivity() as MainActivity).startLoginFlow()
        }


    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered disabled, with this fragment as lifecycle owner, so it runs only once enabled
        // and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            AnimationUtils.startCircularExitAnimation(
                context = requireContext(),
                view = requireView(),
                revealSettings = requireArguments().getParcelable("reveal_settings")!!,
                startColor = Color.BLACK,
                endColor = Color.BLACK
            ) {
                parentFragmentManager.popBackStackImmediate()
            }

        }
    }




}

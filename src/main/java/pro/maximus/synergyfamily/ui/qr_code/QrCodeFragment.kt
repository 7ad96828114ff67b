/*
 * Renders a member card from the fragment's arguments: name, avatar, a title that depends on the
 * premium flag, and a QR code generated from the card code. If the arguments carry no card code,
 * it shows the activity loader, asks MainActivityViewModel for the user and draws the QR code once
 * a user with a non-zero code is observed. A clock label updates every second. The window is
 * forced to full brightness while the fragment is resumed and restored on pause. The close button
 * and the back press run the same guarded circular exit animation and then pop the back stack.
 */
package pro.maximus.synergyfamily.ui.qr_code

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.glxn.qrgen.android.QRCode
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.AnimationUtils
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.RevealSettings
import pro.maximus.synergyfamily.databinding.FragmentQrCodeBinding
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.main.MainActivityViewModel

class QrCodeFragment : Fragment(R.layout.fragment_qr_code) {

    /**
     * Argument bundle keys. Callers must put a parcelable under RevealSettings, because every read
     * of it uses `!!` and throws if it is absent.
     */
    companion object {
        const val CardCode = "card_code"
        const val UserName = "user_name"
        const val UserAvatar = "user_avatar"
        const val PremiumUser = "is_premium"
        const val RevealSettings = "reveal_settings"
    }

    private val viewModel: QrCodeViewModel by viewModel()
    private val mainViewModel: MainActivityViewModel by viewModel()

    private val binding by viewBinding(FragmentQrCodeBinding::bind)

    /**
     * Holds the brightness that was in effect before onResume raised it. It stays null until the
     * first onResume, so onPause has nothing to restore before then.
     */
    private var currentBrightness: Float? = null
    /**
     * Set by whichever exit path runs first and never cleared, so later taps or back presses are
     * ignored while the exit animation plays.
     */
    private var closeAnimation: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().getBoolean(PremiumUser)) {
            val color = ColorDrawable(0xFF161616.toInt())
            binding.root.background = color
        }
        binding.ivUserAvatar.clipToOutline = true
        binding.tvUserName.text = requireArguments().getString(UserName)
        binding.tvUserNameHolder.text =
            if (requireArguments().getBoolean(PremiumUser, false)) context!!.resources.getString(R.string.employee_card)
            else context!!.resources.getString(R.string.guest_card)
        binding.tvSmsCheck.isVisible = requireArguments().getBoolean(PremiumUser, false)
        binding.tvSmsCheck.setOnClickListener {
            viewModel.sendEmployeeSmsVerification()
        }
        Glide.with(this)
            .load(requireArguments().getString(UserAvatar))
            .placeholder(R.drawable.ava_placeholder_full)
            .into(binding.ivUserAvatar)
        AnimationUtils.registerCircularRevealAnimation(
            requireContext(),
            view,
            requireArguments().getParcelable(RevealSettings)!!,
            ResourcesCompat.getColor(resources, R.color.amethyst, null),
            ResourcesCompat.getColor(resources, R.color.aqua, null)
        )

        // Non-premium users need the layout's own background to be an AnimationDrawable, otherwise
        // the cast throws. Premium users skip this branch because their background was replaced
        // with a ColorDrawable above.
        if (!requireArguments().getBoolean(PremiumUser)) {
            val animationDrawable = binding.root.background as AnimationDrawable

            animationDrawable.setEnterFadeDuration(10)
            animationDrawable.setExitFadeDuration(3000)
            animationDrawable.start()
        }
        binding.btnClose.setOnClickListener {
            if (closeAnimation) return@setOnClickListener
            closeAnimation = true
            AnimationUtils.startCircularExitAnimation(
                requireContext(),
                requireView(),
                requireArguments().getParcelable(RevealSettings)!!,
                Color.BLACK,
                Color.BLACK
            ) {
                // Runs only after the exit animation completes, so the fragment is removed once
                // the circle has closed.
                parentFragmentManager.popBackStackImmediate()
            }
        }
        binding.retryBtn.setOnClickListener {
            mainViewModel.getUser()
        }

        // A code of 0 means none was passed. In that case the user is fetched and the observer
        // below draws the QR code.
        if (requireArguments().getLong(CardCode) != 0L) {
            showQR(requireArguments().getLong(CardCode))
        } else {
            (requireActivity() as MainActivity).showLoader(true)
            mainViewModel.getUser()
        }

        // This also fires after retryBtn triggers getUser. A successful retry hides noCardHolder
        // through showQR, while a user whose cardCode is 0 gets no QR code.
        mainViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                (requireActivity() as MainActivity).showLoader(false)
                if (user.cardCode != 0L) {
                    showQR(user.cardCode)
                }
            }
        }

        mainViewModel.userFetchError.observe(viewLifecycleOwner) { isFailed ->
            if (isFailed == true) {
                binding.noCardHolder.visibility = View.VISIBLE
            }
        }
        startTimeTimer()
    }

    private fun showQR(cardCode: Long) {
        binding.noCardHolder.visibility = View.GONE
        // launchWhenStarted suspends until the view lifecycle is at least STARTED, so the binding
        // is touched only while the view exists. The decimal digits of cardCode are encoded into a
        // 600×600 bitmap off the main thread, and the result is set back on the main thread.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            val bitmap = withContext(Dispatchers.IO) {
                QRCode.from(cardCode.toString())
                    .withSize(600, 600)
                    .bitmap()
            }
            binding.qrCode.setImageBitmap(bitmap)
        }
    }

    private fun startTimeTimer() {
        // The first value is set synchronously so the label isn't blank for the first second. The
        // loop never exits by itself; it is cancelled when the view lifecycle's scope is
        // destroyed.
        val sdf = SimpleDateFormat("HH:mm:ss")
        binding.tvCurrentTime.text = sdf.format(Calendar.getInstance().time.time)
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(1000L)
            while (true) {
               binding.tvCurrentTime.text = sdf.format(Calendar.getInstance().time.time)
                delay(1000L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val brightness = getCurrentBrightness()
        // A window with no override reports BRIGHTNESS_OVERRIDE_NONE (-1), which is below FULL
        // (1.0), so it is raised too. Saving -1 then hands brightness back to the system in
        // onPause.
        if (brightness < WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) {
            setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
        }
        // The value is saved even when it is already full, so onPause writes back the same value.
        currentBrightness = brightness
    }

    override fun onPause() {
        super.onPause()
        currentBrightness?.let { brightness ->
            setBrightness(brightness)
        }
    }

    private fun setBrightness(brightness: Float) {
        val lp = requireActivity().window.attributes
        lp.screenBrightness = brightness
        // Assigning the attributes back to the window is what makes it apply the new brightness.
        requireActivity().window.attributes = lp
    }

    private fun getCurrentBrightness(): Float {
        return requireActivity().window.attributes.screenBrightness
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the callback's lifecycle owner, so the callback is active only while the
        // fragment is at least STARTED, and requireView() has a view to return then.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The same guard as the close button's: one exit animation and one pop.
            if (closeAnimation) return@addCallback
            closeAnimation = true
            AnimationUtils.startCircularExitAnimation(
                requireContext(),
                requireView(),
                requireArguments().getParcelable(RevealSettings)!!,
                Color.BLACK,
                Color.BLACK
            ) {
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }
}

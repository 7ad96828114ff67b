/*
 * Shows the login screen with a looping intro video from the app's assets and reacts to
 * login-status events from the shared IntroViewModel. While the status is loading, a logo is
 * shown. Once the user is logged in, MainActivity starts with the view model's is_birthday,
 * visitId and restoran values and the host activity finishes. The media source is built once in
 * onCreate and reused, while the player is created and released across lifecycle callbacks, split
 * by API level, so it only exists while the screen is in use. Create-profile navigates to the SMS
 * fragment, and guest login opens MainActivity with no extras.
 */
package pro.maximus.synergyfamily.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pro.maximus.synergyfamily.EventObserver
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentLoginBinding
import pro.maximus.synergyfamily.intro.IntroViewModel
import pro.maximus.synergyfamily.main.MainActivity

class LoginFragment : Fragment(R.layout.fragment_login) {
    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)
    /**
     * Koin resolves the view model on first access, scoped beyond this fragment, so its state
     * outlives fragment recreation.
     */
    private val viewModel: IntroViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<IntroViewModel>()
    }
    /**
     * Null whenever no player is alive, and releasePlayer resets it, so onResume can tell whether
     * one has to be created.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Set in onCreate, which runs before the onStart or onResume calls that reach initializePlayer
     * and read it.
     */
    private lateinit var source: MediaSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = buildMediaSource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .applySystemWindowInsetsToPadding(Side.BOTTOM)
            .applyToView(binding.llMainContainer)
        // Tied to viewLifecycleOwner, so no events reach a destroyed view's binding.
        viewModel.actions.observe(
            viewLifecycleOwner,
            EventObserver { actions ->
                when (actions) {
                    IntroViewModel.Actions.UserLogStatusLoading -> {
                        binding.loadingLogo.visibility = View.VISIBLE
                    }
                    IntroViewModel.Actions.UserLogged -> {
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        intent.putExtra("is_birthday", viewModel.is_birthday)
                        intent.putExtra("visit_id", viewModel.visitId)
                        intent.putExtra("restoran", viewModel.restoran)
                        // The host activity is finished so that back navigation does not return to
                        // this login screen.
                        requireActivity().startActivity(intent)
                        requireActivity().finish()
                    }
                    IntroViewModel.Actions.UserNotLogged -> {
                        binding.loadingLogo.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        )
        binding.btnCreateProfile.setOnClickListener {
            findNavController().navigate(R.id.smsFragment)
        }
        binding.btnLoginAsGuest.setOnClickListener {
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(requireContext())
            .build()
        binding.playerView.player = player
        binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        player?.playWhenReady = true
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // Both false flags keep position and state, and with REPEAT_MODE_ALL the video loops from
        // the start when it ends.
        player?.prepare(source, false, false)
    }

    private fun buildMediaSource(): MediaSource {
        // The factory opens the intro file from the app's assets.
        val assetDataSourceFactory = DataSource.Factory { AssetDataSource(requireContext()) }
        return ProgressiveMediaSource.Factory(assetDataSourceFactory)
            .createMediaSource(Uri.parse("asset:///intro.mp4"))
    }

    // Below API 24 the player lives between onResume and onPause, otherwise between onStart and onStop.
    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 24 and up, onStart has normally created the player already, and the null check
        // only creates one if it is missing.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null) {
            initializePlayer()
        }
    }

    private fun releasePlayer() {
        // Does nothing when no player exists, so a second release call is harmless.
        player?.let {
            it.release()
            player = null
        }
    }
}

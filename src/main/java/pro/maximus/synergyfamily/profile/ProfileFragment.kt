/*
 * Shows the profile screen in one of two modes, chosen by whether ProfileViewModel's state holds a
 * user. The signed-in mode shows the name, bonus count, avatar and account actions, and the
 * anonymous mode shows a login entry. Each state emission rewrites the visibility of both sets of
 * views and their footers, so the latest emission decides which mode shows. Clicks lead to
 * navigation destinations, the locale picker, the activity's login flow, a mail client or external
 * browser pages.
 */
package pro.maximus.synergyfamily.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.User
import pro.maximus.synergyfamily.databinding.FragmentProfileBinding
import pro.maximus.synergyfamily.main.MainActivity

import timber.log.Timber

class ProfileFragment : Fragment(R.layout.fragment_profile) {
    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<ProfileViewModel>()
    private val binding by viewBinding(FragmentProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAvatar.clipToOutline = true

        binding.tvPersonalData.setOnClickListener {
            findNavController().navigate(R.id.personalDataFragment, bundleOf("registration" to false))
        }
        binding.tvBonusHistory.setOnClickListener {
            findNavController().navigate(R.id.orderHistoryFragment)
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.client-site.example/privacy")))
        }
        binding.tvExit.setOnClickListener {
            viewModel.logOut()
        }

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        binding.btnLogin.setOnClickListener {
            (requireActivity() as MainActivity).startLoginFlow()
        }

        binding.tvWriteToSupport.setOnClickListener {
            Timber.d("binding.tvWriteToSupport.setOnClickListener")
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:support@client-site.example")
            // With no app that handles mailto links, startActivity throws
            // ActivityNotFoundException; the catch logs it so the tap does nothing instead of
            // crashing.
            try {
                startActivity(intent)
            } catch (ex: Exception) {
                Timber.d("ERROR, ex: $ex")
            }
        }

        // Tied to the view lifecycle, so updates are not delivered after onDestroyView, when the
        // binding is gone.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.user != null) setLogged(state.user)
            else setAnon()
        }

        // Read once per view creation; a language change restarts the app, which recreates this
        // view with the new label.
        binding.tvLanguageSelect.text = getProperLanguage()
        binding.tvLanguageSelectContainer.setOnClickListener {
            findNavController().navigate(R.id.locale_select_fragment)
        }

        binding.footerContainerLogged.setOnClickListener { openWebSite() }
        binding.footerContainerAnon.setOnClickListener { openWebSite() }
    }

    /**
     * Sets visibility on every toggled view rather than only the changed ones, because the state
     * can switch between signed-in and anonymous while the view lives.
     */
    private fun setLogged(user: User) {
        binding.apply {
            tvExit.visibility = View.VISIBLE
            tvPersonalData.visibility = View.VISIBLE
            tvBonusHistory.visibility = View.VISIBLE
            tvName.visibility = View.VISIBLE
            tvBonusesCount.visibility = View.VISIBLE
            llLogin.visibility = View.GONE
            ivAvatar.visibility = View.VISIBLE

            tvName.text = user.firstName
            tvBonusesCount.text = requireContext().resources.getString(R.string.bonuses_holder, user.bonuses)
            tvCopyrightLogged.text = getString(R.string.copyright, getYear())
            tvDevsLogged.text = getString(R.string.devs_footer, "1.0.4", "16")
            footerContainerLogged.visibility = View.VISIBLE
            footerContainerAnon.visibility = View.GONE

            Glide.with(this@ProfileFragment)
                .load(user.avatar)
                .placeholder(R.drawable.ava_placeholder_full)
                .into(binding.ivAvatar)
        }
    }
    private fun setAnon() {
        binding.apply {
            tvExit.visibility = View.GONE
            tvPersonalData.visibility = View.GONE
            tvBonusHistory.visibility = View.GONE
            tvName.visibility = View.GONE
            tvBonusesCount.visibility = View.GONE
            ivAvatar.visibility = View.GONE

            llLogin.visibility = View.VISIBLE

            tvCopyrightAnon.text = getString(R.string.copyright, getYear())
            tvDevsAnon.text = getString(R.string.devs_footer, "1.0.4", "16")
            footerContainerLogged.visibility = View.GONE
            footerContainerAnon.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the studio site in an external app, with a boolean "new_window" extra attached to the
     * intent.
     */
    private fun openWebSite() {
        val urlIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.developer-studio.example")
        )
        urlIntent.putExtras(Bundle().apply { putBoolean("new_window", true) })
        requireContext().startActivity(urlIntent)
    }

    /**
     * Gives the three supported languages their own native names; any other language falls back to
     * its name as rendered in the default locale, so a German default yields "Deutsch".
     */
    private fun getProperLanguage(): String {
        return when(Locale.getDefault()?.language) {
            "uk" -> "Українська"
            "ru" -> "Русский"
            "en" -> "English"
            else -> Locale.getDefault().displayLanguage
        }
    }

    private fun getYear(): String {
        return Calendar.getInstance().get(Calendar.YEAR).toString()
    }
}

/*
 * Lets the user pick the app language from three radio options in a bottom sheet. On view creation
 * the option matching Lingver's current language is checked. A later change of the checked option
 * stores the new locale through Lingver and then restarts the app from IntroActivity, so every
 * screen is rebuilt in that language.
 */
package pro.maximus.synergyfamily.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yariksoffice.lingver.Lingver

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentLocaleSelectBinding
import pro.maximus.synergyfamily.intro.IntroActivity

class LocaleSelectFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentLocaleSelectBinding? = null
    private val binding get() = _binding!!
    private var phoneFilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BirthdayBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLocaleSelectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the listener is attached, so pre-checking the current language does not
        // trigger a locale change and restart; a language other than these three leaves no option
        // checked.
        when (Lingver.getInstance().getLanguage()) {
            "en" -> { binding.langEn.isChecked = true }
            "uk" -> { binding.langUk.isChecked = true }
            "ru" -> { binding.langRu.isChecked = true }
        }



        binding.langSelectRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.lang_ru -> { Lingver.getInstance().setLocale(requireContext() , "ru") }
                R.id.lang_en -> { Lingver.getInstance().setLocale(requireContext() , "en") }
                R.id.lang_uk -> { Lingver.getInstance().setLocale(requireContext() , "uk") }
            }
            restartApp()
        }

    }

    /**
     * The activity reference stays usable after the first finish call, since finish only schedules
     * the activity's end, so IntroActivity can still be started from it.
     */
    private fun restartApp() {
        requireActivity().finish()
        val intent = Intent(requireContext(), IntroActivity::class.java)
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



}

/*
 * Bottom sheet that inflates its layout through view binding, makes both of its buttons dismiss
 * it, and applies its own dialog style through getTheme.
 */
package pro.maximus.synergyfamily.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentBirthdayBinding

/**
 * The birthday greeting opened from a push: thanks or close dismisses it.
 */
class BirthdayFragment : BottomSheetDialogFragment() {
    /**
     * The binding is set in onCreateView and nulled in onDestroyView, so the sheet keeps no views
     * after they are gone. binding throws outside that span.
     */
    private var _binding: FragmentBirthdayBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBirthdayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBirthdayThanks.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun getTheme(): Int = R.style.BirthdayBottomSheetDialogStyle

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

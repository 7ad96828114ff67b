/*
 * Shows a static privacy screen whose toolbar container gets a top margin equal to the system
 * window inset, so it sits below the status bar, and whose back button pops the navigation back
 * stack to return to the previous destination.
 */
package pro.maximus.synergyfamily.privacy

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentPrivacyBinding

class PrivacyFragment : Fragment(R.layout.fragment_privacy) {
    private val binding by viewBinding(FragmentPrivacyBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.flToolbarContainer)

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}

/*
 * Shows the bonuses screen: once the view exists it moves the toolbar container below the status
 * bar and makes the back button leave this screen.
 */
package pro.maximus.synergyfamily.bonuses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentBonusesBinding

class BonusesFragment : Fragment(R.layout.fragment_bonuses) {
    private val binding by viewBinding(FragmentBonusesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top margin grows by the system window inset, so the toolbar is not drawn under the
        // status bar.
        Insetter.builder()
            .applySystemWindowInsetsToMargin(Side.TOP)
            .applyToView(binding.flToolbarContainer)


        // Popping the back stack returns to whichever destination opened this one.
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}

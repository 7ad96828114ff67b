/*
 * Hosts the intro screen, copies the launch extras into its view model and decides where Back
 * leads. The view model outlives configuration changes, so on each recreation the extras are
 * rewritten from the same intent.
 */
package pro.maximus.synergyfamily.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.ActivityIntroBinding
import pro.maximus.synergyfamily.main.MainActivity

class IntroActivity : AppCompatActivity(R.layout.activity_intro) {

    val viewModel by viewModel<IntroViewModel>()
    var oldPrefLocaleCode = ""
    val binding by viewBinding(ActivityIntroBinding::bind, R.id.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, which inflates the constructor's layout, so
        // that the views pick up this theme.
        setTheme(R.style.Theme_SynergyFamily_Into)
        super.onCreate(savedInstanceState)
        binding.root.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        )
        // Missing extras fall back to false, 0 and null.
        viewModel.is_birthday =
            intent.getBooleanExtra("is_birthday", false)
        viewModel.visitId =
            intent.getIntExtra("visit_id", 0)
        viewModel.restoran =
            intent.getStringExtra("restoran")
    }

    override fun onBackPressed() {
        // The user state is read when Back is pressed. If a user is present, Back opens
        // MainActivity and closes this screen instead of leaving it.
        if (viewModel.userLogged()) startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        ).also { finish() }
        else super.onBackPressed()
    }
}

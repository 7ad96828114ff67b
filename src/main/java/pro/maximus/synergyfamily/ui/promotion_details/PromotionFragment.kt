/*
 * Shows the detail screen for either a news entry or a partner passed in the fragment arguments,
 * and prefers the news when both are set. onCreate reads both parcelables. onViewCreated then
 * fills the image, title, description and date from whichever one is present. The enter transition
 * is held back until Glide reports the image as loaded or failed. The back button pops the
 * navigation stack, and the create-profile button opens the partner's link in another app through
 * a VIEW intent.
 */
package pro.maximus.synergyfamily.ui.promotion_details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side

import java.text.SimpleDateFormat
import java.util.Locale

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.News
import pro.maximus.synergyfamily.data.models.responses.Partner
import pro.maximus.synergyfamily.databinding.FragmentPromotionBinding

class PromotionFragment : Fragment(R.layout.fragment_promotion) {

    /**
     * The binding is created from the fragment's view, so it can be used only while that view
     * exists, from onViewCreated onward.
     */
    private val binding: FragmentPromotionBinding by viewBinding(FragmentPromotionBinding::bind)

    var news: News? = null
    var partner: Partner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no arguments bundle was set. A
        // missing key just leaves the field null.
        news = requireArguments().getParcelable("news")
        partner = requireArguments().getParcelable("partner")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the top system gesture inset to the back button's margin, so the button sits clear
        // of the top system area.
        Insetter.builder()
            .applySystemGestureInsetsToMargin(Side.TOP)
            .applyToView(binding.flBackButton)
        binding.flBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The enter transition waits until one of the listener callbacks below fires (it may fire
        // inside into(), when the image is in memory).
        postponeEnterTransition()

        Glide.with(this)
            .load(if (news != null) news?.image else partner?.image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide still put the error drawable into the image view.
                    startPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable on the image view as
                    // usual.
                    startPostponedEnterTransition()
                    return false
                }
            })
            .error(R.drawable.ic_food_placeholder)
            .into(binding.ivPromotion)

        // When neither argument is set, the title and description get null, which a TextView shows
        // as empty.
        binding.tvPromotionTitle.text = if (news != null) news?.name else partner?.name

        binding.tvPromotionDescription.text = if (news != null) news?.text else partner?.text

        val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // The pattern gives a two-digit day, the full month name in the device locale and a
        // four-digit year. The whole string is then lowercased, so the month name never starts
        // with a capital letter.
        val createdDate = simpleDateFormat.format(if (news != null) news?.publishedAt else partner?.publishedAt).lowercase(Locale.getDefault())
        binding.tvPromotionDate.text = createdDate

        // With no partner the button is hidden. With a partner but a null or empty link, it keeps
        // its layout visibility.
        partner?.apply {
            // The button is shown for any non-empty link, including whitespace-only ones
            if (!link.isNullOrBlank() || !link.isNullOrEmpty()) {
                binding.btnCreateProfile.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Inside apply, link is the partner's property. The elvis only supplies a
                        // String for openLink's non-null parameter.
                        openLink(link ?: "")
                    }
                }
            }
        } ?: run { binding.btnCreateProfile.visibility = View.GONE }
    }

    // A link that no app opens (e.g. blank or without a scheme) leaves the screen as it is.
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Uri.parse does not validate the string. A link in a bad form only shows up when no
        // activity can handle the intent.
        intent.data = Uri.parse(link)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

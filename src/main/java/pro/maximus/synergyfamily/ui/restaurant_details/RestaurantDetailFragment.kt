/*
 * Shows one restaurant's detail screen and turns user actions into messages for the view model's
 * feature. onCreate asks the view model to load the restaurant whose id is in the arguments.
 * onViewCreated then sets up the lists, subscribes to the feature's states to fill the view, and
 * subscribes to its effects to open dialogs, the dialer, the browser or other apps. A click never
 * acts directly: it sends a Msg, and the feature answers with an Eff that the effect listener
 * handles. The adapters live as long as the fragment, while both subscriptions are opened per view
 * and cancelled in onDestroyView.
 */
package pro.maximus.synergyfamily.ui.restaurant_details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.transition.MaterialSharedAxis
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.github.mishkun.puerh.core.Cancelable
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.DiscountMarginDecorator
import pro.maximus.synergyfamily.MenuCategoriesItemDecorator
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.databinding.FragmentRestaurantDetailBinding
import pro.maximus.synergyfamily.main.MainActivity
import pro.maximus.synergyfamily.single_dot_map.SingleRestaurantMapFragment
import pro.maximus.synergyfamily.table_reserve.TableReserveFragment
import pro.maximus.synergyfamily.ui.restaurant_details.RestaurantDetailsViewModel.Eff
import pro.maximus.synergyfamily.ui.restaurant_details.RestaurantDetailsViewModel.Msg
import pro.maximus.synergyfamily.ui.restaurant_details.models.MenuItem
import pro.maximus.synergyfamily.ui.restaurant_details.models.PhotoItem
import pro.maximus.synergyfamily.ui.restaurant_details.models.RecommendProductItem

class RestaurantDetailFragment : Fragment(R.layout.fragment_restaurant_detail) {
    companion object {
        /**
         * Argument key for the restaurant id. Bundle.getInt returns 0 when the key is absent, so a
         * missing id still starts a load, for id 0.
         */
        const val RestaurantId = "restaurant_id"
    }

    private val viewModel by viewModel<RestaurantDetailsViewModel>()
    /**
     * The binding reads from the fragment's view, so it is usable only while a view exists,
     * between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentRestaurantDetailBinding::bind)

    /**
     * Adapters are fields, so they outlive the view. Each new view attaches them again in
     * onViewCreated, and onDestroyView detaches them from the old one.
     */
    private val categoriesAdapter = GroupAdapter<GroupieViewHolder>().apply {
        // The cast holds because this adapter is only ever filled with MenuItem objects, in the
        // state listener. The click opens the menu bottom sheet and passes the menu's fileUrl
        // under the key "menu".
        setOnItemClickListener { item, _ ->
            (item as MenuItem).menu.also { menu ->
                findNavController().navigate(
                    R.id.restaurantMenuBottomSheet,
                    bundleOf("menu" to menu.fileUrl),
                    navOptions {
                        // The sheet slides in over a screen that stays still, and it slides out
                        // when popped.
                        anim {
                            enter = R.anim.slide_in
                            exit = R.anim.nothing
                            popEnter = R.anim.nothing
                            popExit = R.anim.slide_out
                        }
                    }
                )
            }
        }
    }

    private val recommendedAdapter = GroupAdapter<GroupieViewHolder>().apply {
        // The cast holds because this adapter only receives RecommendProductItem objects. The host
        // activity must be MainActivity, or the cast throws.
        setOnItemClickListener { item, _ ->
            val product = (item as RecommendProductItem).product
            (requireActivity() as MainActivity).showProductSheet(product)
        }
    }

    /**
     * Photos have no click handler and are only displayed.
     */
    private val restaurantPhotoAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Handles returned by listenEffect and listenState. Cancelling them in onDestroyView keeps a
     * rebuilt view from getting a second listener next to a stale one.
     */
    private var effectListener: Cancelable? = null
    private var stateListener: Cancelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same Z-axis transition is forward when entering and backward when returning.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        // The load runs once per fragment instance, so rebuilding the view after a trip back
        // through the back stack does not request the details again.
        viewModel.getRestaurantDetails(requireArguments().getInt(RestaurantId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean defaults to false, so without the flag the bottom padding is added. For
        // example, 68dp at density 2.0 gives 136px.
        if (!requireArguments().getBoolean("fromHome")) {
            // Добавляем отступ
            with(binding.root) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    requireContext().resources.let { (68 * it.displayMetrics.density).toInt() })
            }
        }
        // The top gesture inset is added to the back button's margin, so the button sits below the
        // system bar area.
        Insetter.builder().applySystemGestureInsetsToMargin(Side.TOP).applyToView(binding.flBackButton)
        binding.flBackButton.setOnClickListener { findNavController().popBackStack() }
        // Each button only reports the click. The matching Eff branch below carries out the
        // action.
        binding.flCallButton.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnCallClick) }
        binding.btnOrder.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.ReserveTable) }
        binding.tvSite.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnSiteClick) }
        binding.btnTaxi.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnUberClick) }
        binding.tvAddress.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnAddressClick) }
        binding.ivFacebook.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnFacebookClick) }
        binding.ivInstagramm.setOnClickListener { viewModel.restaurantDetailFeature.accept(Msg.OnInstagramClick) }
        with(binding.rvMenuCategories) {
            // Two columns, with 9dp converted to pixels for the decorator, for example 27px at
            // density 3.0. Each new view brings new RecyclerViews, so decorations are not stacked
            // across rebuilds.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = categoriesAdapter
            addItemDecoration(
                MenuCategoriesItemDecorator(
                    (9 * requireContext().resources.displayMetrics.density).toInt()
                )
            )
        }
        with(binding.rvRecommended) {
            // Recommended products scroll sideways, with 8dp passed to the decorator.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedAdapter
            addItemDecoration(
                DiscountMarginDecorator(
                    (8 * requireContext().resources.displayMetrics.density).toInt(),
                    DiscountMarginDecorator.Sides.HORIZONTAL
                )
            )
        }

        with(binding.rvRestaurantImages) {
            // The photo strip scrolls sideways too, with 4dp passed to the decorator.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = restaurantPhotoAdapter
            addItemDecoration(
                DiscountMarginDecorator(
                    (4 * requireContext().resources.displayMetrics.density).toInt(),
                    DiscountMarginDecorator.Sides.HORIZONTAL
                )
            )
        }
        effectListener = viewModel.restaurantDetailFeature.listenEffect { eff ->
            when (eff) {
                is Eff.OpenRestaurantOnMap -> {
                    // The map is shown as a child fragment under the tag "map", receiving the
                    // coordinates and the name as arguments.
                    SingleRestaurantMapFragment()
                        .apply {
                            arguments = bundleOf(
                                "lat" to eff.lat,
                                "lon" to eff.lon,
                                "name" to eff.name,
                            )
                        }
                        .show(childFragmentManager, "map")
                }
                is Eff.OpenFacebook -> {
                    val intent = Intent(Intent.ACTION_VIEW, eff.facebookUrl.toUri())
                    startActivity(intent)
                }
                is Eff.OpenInstagram ->
                    try {
                        // This first tries the Instagram app by package. If that app is missing,
                        // ActivityNotFoundException is thrown and the same URL goes to any
                        // handler, such as a browser.
                        val intent = Intent(Intent.ACTION_VIEW, eff.instagramUrl.toUri())
                        intent.setPackage("com.instagram.android")
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                eff.instagramUrl.toUri()
                            )
                        )
                    }
                is Eff.OpenUber ->
                    with(eff) {
                        // The name and the street are encoded, so their characters stay in their
                        // own query values.
                        val uberUri = with(StringBuilder()) {
                            // For example, a restName of "Cafe & Bar" becomes Cafe%20%26%20Bar, so
                            // the ampersand does not start a new parameter.
                            append("uber://?action=setPickup")
                            append("&dropoff[latitude]=$lat")
                            append("&dropoff[longitude]=$lon")
                            append("&dropoff[nickname]=${Uri.encode(restName)}")
                            append("&dropoff[formatted_address]=${Uri.encode(street)}")
                            this
                        }.toString()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(uberUri)
                        // If no app handles the uber scheme, the store page for the Uber app is
                        // opened instead.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.ubercab")
                                )
                            )
                        }
                    }
                is Eff.CallToRest ->
                    startActivity(
                        Intent(Intent.ACTION_DIAL, "tel:${eff.phoneNumber}".toUri())
                    )
                is Eff.OpenSite ->  startActivity(
                    Intent(Intent.ACTION_VIEW, eff.siteUrl.toUri())
                )
                is Eff.ShowReserveScreen -> {
                    // The reservation screen is shown as a child fragment tagged with its class
                    // name and receives the restaurant id.
                    with(TableReserveFragment()) {
                        arguments = bundleOf("restaurantId" to eff.restaurantId)
                        show(this@RestaurantDetailFragment.childFragmentManager, TableReserveFragment::class.java.name)
                    }
                }
            }
        }
        // The enter transition stays postponed until the first state with a non-null restaurant
        // arrives, where startPostponedEnterTransition runs (at once if it is loaded already). The
        // screen animates in only once its content is filled.
        postponeEnterTransition()
        // States whose restaurant is null change nothing on screen, so the view stays empty until
        // the data arrives.
        stateListener = viewModel.restaurantDetailFeature.listenState { st ->
            st.restaurant?.let { rest ->
                startPostponedEnterTransition()
                // Groupie's update diffs the new items against the current ones, so repeated
                // states only rebind what changed.
                categoriesAdapter.update(rest.docs.map { MenuItem(it) })
                recommendedAdapter.update(rest.goods.map { RecommendProductItem(it) })
                restaurantPhotoAdapter.update(rest.gallery.map { PhotoItem(it) })
                // The recommended header hides together with an empty product list.
                binding.tvRecommended.isGone = rest.goods.isEmpty()
                binding.tvRestaurantName.text = rest.name
                binding.tvOpenTime.text = rest.worktime
                binding.tvAddress.text = rest.address
                binding.tvRestaurantDescription.text = rest.description
                binding.tvRestraurantPreview.text = rest.preview
                if (rest.webSite.isNotEmpty()) {
                    binding.tvSite.text = rest.webSite
                        .substringAfter("//")
                        .substringAfter("www.")
                        .substringBeforeLast('/')
                    binding.divider3.visibility = View.VISIBLE
                    binding.tvSite.visibility = View.VISIBLE
                } else {
                    binding.divider3.visibility = View.GONE
                    binding.tvSite.visibility = View.GONE
                }

                // Hidden icons cannot be clicked, so an empty link never produces the matching
                // click message.
                if (rest.instagram.isNotEmpty()) {
                    binding.ivInstagramm.visibility = View.VISIBLE
                } else {
                    binding.ivInstagramm.visibility = View.GONE
                }
                if (rest.facebook.isNotEmpty()) {
                    binding.ivFacebook.visibility = View.VISIBLE
                } else {
                    binding.ivFacebook.visibility = View.GONE
                }

                // This builds a round status dot 4dp across, for example 11px at density 2.75.
                val drawable = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.OVAL
                        cornerRadius = 0f
                        val dpValue = 4f // dp
                        val d: Float = requireContext().resources.displayMetrics.density
                        val width = (dpValue * d).toInt() // size in pixels
                        setSize(width, width)
                    }
                binding.tvOpenStatus.apply {
                    // The open flag picks both the label and the colours, and the dot colour
                    // matches the state.
                    if (st.open) {
                        text = requireContext().resources.getString(R.string.opened)
                        setTextColor(0xFF1C1C1C.toInt())
                        drawable.setColor(0xFF97BE09.toInt())
                    } else {
                        text = requireContext().resources.getString(R.string.closed)
                        setTextColor(0xFFFF7147.toInt())
                        drawable.setColor(0xFFFF7147.toInt())
                    }
                    // The dot goes at the end side, which is the right in left-to-right layouts
                    // and the left in right-to-left ones.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, drawable, null
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        effectListener?.cancel()
        stateListener?.cancel()
        // A RecyclerView registers an observer on its adapter. Because the adapters are fields,
        // clearing them here stops them from keeping the destroyed view's RecyclerViews reachable.
        binding.rvMenuCategories.adapter = null
        binding.rvRecommended.adapter = null
        binding.rvRestaurantImages.adapter = null
    }
}

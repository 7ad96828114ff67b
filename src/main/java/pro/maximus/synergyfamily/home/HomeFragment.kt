/*
 * Builds the home screen: a loyalty card header with the user's name, avatar and balances, plus
 * three horizontal carousels of news, restaurants and partners. onViewCreated sets up click
 * handlers and the lists, then subscribes to the view model's homeFeature. Each state update
 * redraws the header through showAsLogged or showAsAnon and refills all three adapters. Each
 * effect is handed to MainActivity, which switches section or opens the QR card. A card tap
 * becomes an OnCardClick message carrying the touch point and view size, so the card can later
 * open with a reveal animation that starts there.
 */
package pro.maximus.synergyfamily.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import io.github.mishkun.puerh.core.Cancelable
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.maximus.synergyfamily.DiscountMarginDecorator
import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.RevealSettings
import pro.maximus.synergyfamily.data.models.responses.User
import pro.maximus.synergyfamily.databinding.FragmentHomeBinding
import pro.maximus.synergyfamily.home.models.DiscountItem
import pro.maximus.synergyfamily.home.models.PartnerItem
import pro.maximus.synergyfamily.home.models.RestaurantItem
import pro.maximus.synergyfamily.main.MainActivity
import timber.log.Timber

/**
 * Several handlers cast requireActivity() to MainActivity with as, so hosting this fragment in any
 * other activity throws ClassCastException on those taps or effects.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    private val viewModel: HomeViewModel by viewModel()

    /**
     * The delegate binds to the fragment's view, so binding may only be read between onViewCreated
     * and onDestroyView; the helpers below reach it only from listeners registered in that window.
     */
    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    /**
     * The adapters belong to the fragment, not its view, so they survive view recreation. Each
     * click listener casts the item to one type, which holds because the state listener fills each
     * adapter with only that type.
     */
    private val discountAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setOnItemClickListener { item, view ->
            val news = (item as DiscountItem).news
            // The same destination also receives a partner from partnersAdapter, under the key
            // "partner" instead of "news".
            findNavController().navigate(R.id.promotionFragment, bundleOf("news" to news))
        }
    }

    private val restaurantAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setOnItemClickListener { item, view ->
            val id = (item as RestaurantItem).restaurantShort.id
            // Besides the restaurant id, the arguments carry fromHome = true, so the destination
            // can tell it was opened from this screen.
            findNavController().navigate(
                R.id.restaurantDetailFragment,
                bundleOf("restaurant_id" to id, "fromHome" to true)
            )
        }
    }

    private val partnersAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setOnItemClickListener { item, view ->
            val partner = (item as PartnerItem).partner
            findNavController().navigate(R.id.promotionFragment, bundleOf("partner" to partner))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the top system window inset to the button's margin, so it sits below the status bar
        // and not under it.
        Insetter.builder().applySystemWindowInsetsToMargin(Side.TOP).applyToView(binding.btnNotification)

        // Clips the avatar image to the view's outline, so a loaded photo takes the shape of that
        // outline instead of a plain rectangle.
        binding.ivAvatar.clipToOutline = true
        binding.ivAvatar.setOnClickListener {
            (requireActivity() as MainActivity).selectProfile()
        }

        binding.tvShowAll.setOnClickListener {
            (requireActivity() as MainActivity).selectPromotions()
        }

        binding.btnNotification.setOnClickListener {
            findNavController().navigate(R.id.notificationFragment)
        }

        binding.flBonusContainer.setOnClickListener {
            findNavController().navigate(R.id.bonusesFragment)
        }

        binding.tvShowAllRestoraunts.setOnClickListener {
            // Unlike the partners link below, this link goes through the view model instead of
            // navigating directly.
            viewModel.onShowAllRestaurantsClick()
        }

        binding.tvShowAllPartners.setOnClickListener {
            findNavController().navigate(R.id.all_partners_fragment)
        }

        binding.btnRestaurantsMap.setOnClickListener {
            viewModel.onRestaurantMapClick()
        }

        // The card opens with a reveal animation starting at the touch point
        binding.cardFrame.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Raw coordinates are on the whole screen, not relative to the card, and toInt
                // truncates them; for example, a lift at rawX 540.7 gives 540. The width and
                // height are those of the fragment's root view.
                val settings = RevealSettings(
                    event.rawX.toInt(),
                    event.rawY.toInt(),
                    requireView().width,
                    requireView().height
                )

                viewModel.homeFeature.accept(HomeViewModel.Msg.OnCardClick(settings))

                // Returning true consumes every touch on the card, so this call on the lift is what
                // still fires its click and accessibility handling, once per tap. This is why the
                // ClickableViewAccessibility lint warning is suppressed.
                v.performClick()
            }

            // Returning true on ACTION_DOWN as well is what makes Android keep sending the later
            // ACTION_UP of the same gesture to this listener.
            true
        }

        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        binding.rvDiscounts.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.rvRestaurants.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.rvPartners.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // Converts 8 dp to pixels, truncating the result: at density 2.75 this gives 22 px, and at
        // density 1.5 it gives 12 px.
        binding.rvDiscounts.addItemDecoration(
            DiscountMarginDecorator(
                (8 * requireContext().resources.displayMetrics.density).toInt(),
                DiscountMarginDecorator.Sides.HORIZONTAL
            )
        )
        // The adapter is set again on every view creation, because onDestroyView detaches it.
        binding.rvDiscounts.adapter = discountAdapter

        binding.rvRestaurants.addItemDecoration(
            DiscountMarginDecorator(
                (8 * requireContext().resources.displayMetrics.density).toInt(),
                DiscountMarginDecorator.Sides.HORIZONTAL
            )
        )
        binding.rvRestaurants.adapter = restaurantAdapter

        binding.rvPartners.addItemDecoration(
            DiscountMarginDecorator(
                (8 * requireContext().resources.displayMetrics.density).toInt(),
                DiscountMarginDecorator.Sides.HORIZONTAL
            )
        )
        binding.rvPartners.adapter = partnersAdapter

        // The callback receives the whole state each time, so every update redraws the header and
        // replaces all three lists. Groupie's update applies a diff against the adapter's current
        // items.
        featureListener = viewModel.homeFeature.listenState { data ->
            val usr = data.user
            // A missing user switches the header to the guest layout. Either helper runs on every
            // state update, not only when the login status changes.
            if (usr != null) {
                showAsLogged(usr)
            } else {
                showAsAnon()
            }
            restaurantAdapter.update(data.restaurants.map(::RestaurantItem))

            Timber.e("news -> ${data.news}")
            discountAdapter.update(data.news.map(::DiscountItem))

            Timber.e("news -> ${data.partners}")
            partnersAdapter.update(data.partners.map(::PartnerItem))
        }

        // Effects are one-off commands, not state. OpenCardWithReveal passes the reveal settings
        // from the tap together with the user's name, avatar, card code and premium flag.
        featureEffectListener = viewModel.homeFeature.listenEffect {
            when (it) {
                HomeViewModel.Eff.ShowRestaurants -> {
                    (requireActivity() as MainActivity).showRestaurants()
                }
                is HomeViewModel.Eff.OpenCardWithReveal -> {
                    Timber.e("open card with reveal!")
                    (requireActivity() as MainActivity).openQrCodeFragment(
                        it.revealSettings,
                        it.name,
                        it.avatarUrl,
                        it.cardCode,
                        it.premiumUser
                    )
                }
                is HomeViewModel.Eff.OpenGuestQrCard -> {
                    (requireActivity() as MainActivity).openGuestQrCodeFragment(it.revealSettings)
                }
                // The view model emits it when the user's bonuses change; nothing here acts on it.
                HomeViewModel.Eff.CheckUserLoyalty -> Unit
            }
        }
    }

    /**
     * Writes the guest text and visibility over views that showAsLogged may have set. This matters
     * because both helpers reuse the same views when the user changes during one view's life.
     */
    private fun showAsAnon() {
        binding.tvName.text = context!!.resources.getString(R.string.dear_guest)
        // The ARGB literal is white with alpha 0x30, about 19 percent opacity.
        binding.tvCardQrDescriptionHolder.setTextColor(0x30FFFFFF)
        binding.tvCardQrDescriptionHolder.text =
            context!!.resources.getString(R.string.enter_or_reg_for_use_card)
        binding.tvBalanceDescription.text = context!!.resources.getString(R.string.register_enter)
        binding.tvCardDescriptionHolder.text = context!!.resources.getString(R.string.guest_card)
        binding.tvCashbackDescription.visibility = View.GONE
        binding.tvUserCashback.visibility = View.GONE
        binding.tvCardDescriptionHolder.visibility = View.VISIBLE
        binding.tvCardQrDescriptionHolder.visibility = View.VISIBLE
        binding.qrLogo.visibility = View.VISIBLE
        // Clearing the avatar through Glide also cancels any avatar load that showAsLogged started
        // and that has not finished yet.
        Glide.with(this).clear(binding.ivAvatar)
        // INVISIBLE keeps the kids balance and its caption in the layout, while GONE removes the
        // main balance and the cashback views from it.
        binding.tvUserKidsBalance.visibility = View.INVISIBLE
        binding.tvBalanceKidsDescription.visibility = View.INVISIBLE
        binding.tvUserBalance.visibility = View.GONE
    }

    /**
     * Branches on clientType. Type 1 shows bonuses, cashback and the kids balance on the standard
     * card. Type 2 switches to the premium background and shows the discount rate as the balance.
     * Any other value hides the balances and captions. The views shown at the top run first, so
     * the else branch overrides them.
     */
    private fun showAsLogged(usr: User) {
        // White undoes the faint colour set by showAsAnon.
        binding.tvCardQrDescriptionHolder.setTextColor(Color.WHITE)
        binding.tvCardQrDescriptionHolder.text = context!!.resources.getString(R.string.press_to_scan)
        binding.tvName.text = usr.firstName
        binding.tvUserBalance.visibility = View.VISIBLE
        binding.tvCardDescriptionHolder.visibility = View.VISIBLE
        binding.tvCardQrDescriptionHolder.visibility = View.VISIBLE
        binding.qrLogo.visibility = View.VISIBLE

        Glide.with(this)
            .load(usr.avatar)
            .placeholder(R.drawable.ava_placeholder)
            .into(binding.ivAvatar)

        when (usr.clientType) {
            1 -> {
                binding.cardFrame.setBackgroundResource(R.drawable.ic_card_bg)
                binding.tvCardDescriptionHolder.text =
                    context!!.resources.getString(R.string.guest_card)
                binding.tvBalanceDescription.text = context!!.resources.getString(R.string.bonuses)
                // For example, bonuses of 150 are shown as the text "150", with no formatting.
                binding.tvUserBalance.text = usr.bonuses.toString()
                // Fills the employee_bonuses_value format string with baseRate, for the cashback
                // line.
                binding.tvUserCashback.text =
                    getString(R.string.employee_bonuses_value, usr.baseRate)
                // The kids balance is shown only for type 1; the other two branches hide it again.
                binding.tvUserKidsBalance.text = usr.bonusesKids.toString()


                binding.tvCashbackDescription.apply {
                    visibility = View.VISIBLE
                }
                binding.tvUserCashback.apply {
                    visibility = View.VISIBLE
                }


                binding.tvCashbackDescription.apply {
                    visibility = View.VISIBLE
                }
                binding.tvUserCashback.apply {
                    visibility = View.VISIBLE
                }

                binding.tvCashbackDescription.apply {
                    visibility = View.VISIBLE
                }
                binding.tvUserKidsBalance.apply {
                    visibility = View.VISIBLE
                }

                binding.tvBalanceKidsDescription.visibility = View.VISIBLE

            }
            2 -> {
                // Type 2 puts discountRate into the balance line, using the same format string
                // that type 1 uses for cashback.
                binding.cardFrame.setBackgroundResource(R.drawable.ic_card_bg_premium)
                // Clears the card caption that showAsAnon or type 1 may have set, while the view
                // itself stays visible.
                binding.tvCardDescriptionHolder.text = ""
                binding.tvBalanceDescription.text =
                    context!!.resources.getString(R.string.employee_bonuses)
                binding.tvUserBalance.text =
                    getString(R.string.employee_bonuses_value, usr.discountRate)

                binding.tvUserCashback.visibility = View.GONE
                binding.tvCashbackDescription.visibility = View.GONE

                binding.tvUserKidsBalance.visibility = View.GONE
                binding.tvBalanceKidsDescription.visibility = View.GONE
            }
            else -> {
                // Unknown types get the standard background but show no balances or captions.
                binding.cardFrame.setBackgroundResource(R.drawable.ic_card_bg)
                binding.tvCardDescriptionHolder.text = ""
                // INVISIBLE rather than GONE keeps the header layout the same size as in the other
                // branches.
                binding.tvUserBalance.visibility = View.INVISIBLE
                binding.tvUserCashback.visibility = View.INVISIBLE
                binding.tvUserKidsBalance.visibility = View.INVISIBLE

                binding.tvCashbackDescription.visibility = View.INVISIBLE
                binding.tvUserCashback.visibility = View.INVISIBLE
                binding.tvCashbackDescription.visibility = View.INVISIBLE
                binding.tvUserCashback.visibility = View.INVISIBLE
                binding.tvCashbackDescription.visibility = View.INVISIBLE

                binding.tvCashbackDescription.visibility = View.INVISIBLE

                binding.tvCardDescriptionHolder.visibility = View.INVISIBLE
                // These three views were made VISIBLE earlier in this same call, so for unknown
                // types they end up hidden.
                binding.tvCardQrDescriptionHolder.visibility = View.INVISIBLE
                binding.qrLogo.visibility = View.INVISIBLE

                binding.tvUserKidsBalance.visibility = View.INVISIBLE
                binding.tvBalanceKidsDescription.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Both handles are cancelled in onDestroyView; otherwise state or effects would reach a
     * binding whose view is gone.
     */
    private var featureListener: Cancelable? = null
    private var featureEffectListener: Cancelable? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel after super so no callback lands on views of a destroyed layout. The adapters are
        // fields and survive view recreation, so they are detached here and onViewCreated attaches
        // them again.
        featureListener?.cancel()
        featureEffectListener?.cancel()
        // Detaching the adapters lets the destroyed RecyclerViews be released, since the adapters
        // themselves outlive the view.
        binding.rvDiscounts.adapter = null
        binding.rvRestaurants.adapter = null
        binding.rvPartners.adapter = null
    }
}

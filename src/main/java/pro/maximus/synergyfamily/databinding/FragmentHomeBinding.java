/*
 * Binds the home screen layout's views to typed fields so callers reach them without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which hand
 * the new root to bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by resource id in a fixed order and stops at the first one it cannot find,
 * reporting that id's resource name in a NullPointerException. On success the private constructor
 * stores every found view in a final field, and getRoot returns the scroll view the layout was
 * inflated into. The binding keeps no other state and does no work after construction.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

/**
 * A view binding for the {@code fragment_home} layout resource.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to NestedScrollView; getRoot returns it, and nsvRoot holds the
     * very same object.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Declared as plain View, so only View methods are available on it without a cast; the same
     * holds for cardFrame, headerFrame and qrLogo.
     */
    @NonNull
    public final View btnNotification;

    @NonNull
    public final MaterialButton btnRestaurantsMap;

    @NonNull
    public final View cardFrame;

    @NonNull
    public final FrameLayout flBonusContainer;

    /**
     * A ConstraintLayout Group, whose visibility setting is applied to the views it references
     * rather than drawn itself.
     */
    @NonNull
    public final Group groupUserLogged;

    @NonNull
    public final View headerFrame;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    /**
     * Never looked up by id: bind casts the root itself into this field, so any change made
     * through nsvRoot is also a change to getRoot().
     */
    @NonNull
    public final NestedScrollView nsvRoot;

    @NonNull
    public final RoundCornerProgressBar progressBonuses;

    @NonNull
    public final View qrLogo;

    /**
     * The three RecyclerViews get no adapter or layout manager here; whoever holds the binding
     * must attach them before anything is shown.
     */
    @NonNull
    public final RecyclerView rvDiscounts;

    @NonNull
    public final RecyclerView rvPartners;

    @NonNull
    public final RecyclerView rvRestaurants;

    @NonNull
    public final TextView tvBalanceDescription;

    @NonNull
    public final TextView tvBalanceKidsDescription;

    @NonNull
    public final TextView tvBonusPercentFrom;

    @NonNull
    public final TextView tvBonusPercentTo;

    @NonNull
    public final TextView tvBonusSumCurrent;

    @NonNull
    public final TextView tvBonusSumFrom;

    @NonNull
    public final TextView tvBonusSumTo;

    @NonNull
    public final TextView tvCardDescriptionHolder;

    @NonNull
    public final TextView tvCardQrDescriptionHolder;

    @NonNull
    public final TextView tvCashbackDescription;

    @NonNull
    public final TextView tvDiscountHolder;

    @NonNull
    public final TextView tvGreetingsHolder;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPartnersHolder;

    @NonNull
    public final TextView tvRestourantsHolder;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvShowAllPartners;

    @NonNull
    public final TextView tvShowAllRestoraunts;

    @NonNull
    public final TextView tvUserBalance;

    @NonNull
    public final TextView tvUserCashback;

    @NonNull
    public final TextView tvUserKidsBalance;

    /**
     * Private, so instances come only from bind, which has already checked every lookup result for
     * null; the constructor itself only assigns and validates nothing.
     */
    private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull View btnNotification,
            @NonNull MaterialButton btnRestaurantsMap, @NonNull View cardFrame,
            @NonNull FrameLayout flBonusContainer, @NonNull Group groupUserLogged,
            @NonNull View headerFrame, @NonNull ImageView ivAvatar,
            @NonNull LottieAnimationView lottieAnimation, @NonNull NestedScrollView nsvRoot,
            @NonNull RoundCornerProgressBar progressBonuses, @NonNull View qrLogo,
            @NonNull RecyclerView rvDiscounts, @NonNull RecyclerView rvPartners,
            @NonNull RecyclerView rvRestaurants, @NonNull TextView tvBalanceDescription,
            @NonNull TextView tvBalanceKidsDescription, @NonNull TextView tvBonusPercentFrom,
            @NonNull TextView tvBonusPercentTo, @NonNull TextView tvBonusSumCurrent,
            @NonNull TextView tvBonusSumFrom, @NonNull TextView tvBonusSumTo,
            @NonNull TextView tvCardDescriptionHolder, @NonNull TextView tvCardQrDescriptionHolder,
            @NonNull TextView tvCashbackDescription, @NonNull TextView tvDiscountHolder,
            @NonNull TextView tvGreetingsHolder, @NonNull TextView tvName,
            @NonNull TextView tvPartnersHolder, @NonNull TextView tvRestourantsHolder,
            @NonNull TextView tvShowAll, @NonNull TextView tvShowAllPartners,
            @NonNull TextView tvShowAllRestoraunts, @NonNull TextView tvUserBalance,
            @NonNull TextView tvUserCashback, @NonNull TextView tvUserKidsBalance) {
        this.rootView = rootView;
        this.btnNotification = btnNotification;
        this.btnRestaurantsMap = btnRestaurantsMap;
        this.cardFrame = cardFrame;
        this.flBonusContainer = flBonusContainer;
        this.groupUserLogged = groupUserLogged;
        this.headerFrame = headerFrame;
        this.ivAvatar = ivAvatar;
        this.lottieAnimation = lottieAnimation;
        this.nsvRoot = nsvRoot;
        this.progressBonuses = progressBonuses;
        this.qrLogo = qrLogo;
        this.rvDiscounts = rvDiscounts;
        this.rvPartners = rvPartners;
        this.rvRestaurants = rvRestaurants;
        this.tvBalanceDescription = tvBalanceDescription;
        this.tvBalanceKidsDescription = tvBalanceKidsDescription;
        this.tvBonusPercentFrom = tvBonusPercentFrom;
        this.tvBonusPercentTo = tvBonusPercentTo;
        this.tvBonusSumCurrent = tvBonusSumCurrent;
        this.tvBonusSumFrom = tvBonusSumFrom;
        this.tvBonusSumTo = tvBonusSumTo;
        this.tvCardDescriptionHolder = tvCardDescriptionHolder;
        this.tvCardQrDescriptionHolder = tvCardQrDescriptionHolder;
        this.tvCashbackDescription = tvCashbackDescription;
        this.tvDiscountHolder = tvDiscountHolder;
        this.tvGreetingsHolder = tvGreetingsHolder;
        this.tvName = tvName;
        this.tvPartnersHolder = tvPartnersHolder;
        this.tvRestourantsHolder = tvRestourantsHolder;
        this.tvShowAll = tvShowAll;
        this.tvShowAllPartners = tvShowAllPartners;
        this.tvShowAllRestoraunts = tvShowAllRestoraunts;
        this.tvUserBalance = tvUserBalance;
        this.tvUserCashback = tvUserCashback;
        this.tvUserKidsBalance = tvUserKidsBalance;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Same instance as nsvRoot, so callers may use either to reach the scroll view.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given layout params from a
        // parent; LayoutInflater then ignores the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root rather than the
        // parent, which bind needs; the parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching is done by hand after inflating, which requires a non-null parent whenever
        // attachToParent is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so when a required view is missing the exception
        // is thrown while the inflated root is already in the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after any break it names exactly the view
        // that was not found, and the message after the block reports that one.
        int id;
        // Labeled block used as an early exit: every break skips the return and lands on the
        // exception below, so reaching the return means all 34 lookups succeeded.
        missingId: {
            id = R.id.btn_notification;
            // Searches the views inside rootView for this id and yields null when none matches,
            // which triggers the break.
            View btnNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnNotification == null) {
                break missingId;
            }

            id = R.id.btn_restaurants_map;
            // The generic result is cast to the declared type at the assignment, so a view with
            // this id of another class throws ClassCastException here instead of reporting a
            // missing id.
            MaterialButton btnRestaurantsMap = ViewBindings.findChildViewById(rootView, id);
            if (btnRestaurantsMap == null) {
                break missingId;
            }

            id = R.id.card_frame;
            View cardFrame = ViewBindings.findChildViewById(rootView, id);
            if (cardFrame == null) {
                break missingId;
            }

            id = R.id.fl_bonus_container;
            FrameLayout flBonusContainer = ViewBindings.findChildViewById(rootView, id);
            if (flBonusContainer == null) {
                break missingId;
            }

            id = R.id.group_user_logged;
            // Group lookups follow the same path as any view, so a layout without the Group fails
            // binding even though the Group draws nothing.
            Group groupUserLogged = ViewBindings.findChildViewById(rootView, id);
            if (groupUserLogged == null) {
                break missingId;
            }

            id = R.id.header_frame;
            View headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.lottie_animation;
            // Last lookup before the root cast; reaching the next step means the first eight views
            // all exist.
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            // A plain cast with no lookup: a root that is not a NestedScrollView throws
            // ClassCastException at this point, and only once the eight earlier views were found,
            // so a FrameLayout root holding all those views fails here.
            NestedScrollView nsvRoot = (NestedScrollView) rootView;

            id = R.id.progress_bonuses;
            // The typed assignment ties binding to this third-party progress bar class; a layout
            // that swaps it for another progress view throws ClassCastException here.
            RoundCornerProgressBar progressBonuses = ViewBindings.findChildViewById(rootView, id);
            if (progressBonuses == null) {
                break missingId;
            }

            id = R.id.qr_logo;
            View qrLogo = ViewBindings.findChildViewById(rootView, id);
            if (qrLogo == null) {
                break missingId;
            }

            id = R.id.rv_discounts;
            // rvDiscounts, rvPartners and rvRestaurants are checked one by one in this order, so
            // when several are missing only the first of them, rvDiscounts, is reported.
            RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscounts == null) {
                break missingId;
            }

            id = R.id.rv_partners;
            RecyclerView rvPartners = ViewBindings.findChildViewById(rootView, id);
            if (rvPartners == null) {
                break missingId;
            }

            id = R.id.rv_restaurants;
            RecyclerView rvRestaurants = ViewBindings.findChildViewById(rootView, id);
            if (rvRestaurants == null) {
                break missingId;
            }

            id = R.id.tv_balance_description;
            TextView tvBalanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceDescription == null) {
                break missingId;
            }

            id = R.id.tv_balance_kids_description;
            TextView tvBalanceKidsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceKidsDescription == null) {
                break missingId;
            }

            id = R.id.tv_bonus_percent_from;
            // The from/to views are each required on their own, so a layout that keeps
            // tvBonusPercentFrom but drops tvBonusPercentTo still fails, and the message names
            // tv_bonus_percent_to.
            TextView tvBonusPercentFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusPercentFrom == null) {
                break missingId;
            }

            id = R.id.tv_bonus_percent_to;
            TextView tvBonusPercentTo = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusPercentTo == null) {
                break missingId;
            }

            id = R.id.tv_bonus_sum_current;
            // The current bonus sum is looked up between the percent pair and the sum pair; that
            // order decides which missing view is reported when several are absent.
            TextView tvBonusSumCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusSumCurrent == null) {
                break missingId;
            }

            id = R.id.tv_bonus_sum_from;
            TextView tvBonusSumFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusSumFrom == null) {
                break missingId;
            }

            id = R.id.tv_bonus_sum_to;
            TextView tvBonusSumTo = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusSumTo == null) {
                break missingId;
            }

            id = R.id.tv_card_description_holder;
            TextView tvCardDescriptionHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDescriptionHolder == null) {
                break missingId;
            }

            id = R.id.tv_card_qr_description_holder;
            TextView tvCardQrDescriptionHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvCardQrDescriptionHolder == null) {
                break missingId;
            }

            id = R.id.tv_cashback_description;
            TextView tvCashbackDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCashbackDescription == null) {
                break missingId;
            }

            id = R.id.tv_discount_holder;
            TextView tvDiscountHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountHolder == null) {
                break missingId;
            }

            id = R.id.tv_greetings_holder;
            TextView tvGreetingsHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvGreetingsHolder == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // If tv_name were the missing view, id would still hold R.id.tv_name at the break, and
            // the thrown message would end with that id's resource name.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_partners_holder;
            TextView tvPartnersHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvPartnersHolder == null) {
                break missingId;
            }

            id = R.id.tv_restourants_holder;
            // Ids are matched exactly as declared, so renaming tv_restourants_holder in the layout
            // without also updating this lookup makes binding fail.
            TextView tvRestourantsHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvRestourantsHolder == null) {
                break missingId;
            }

            id = R.id.tv_show_all;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tv_show_all_partners;
            TextView tvShowAllPartners = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAllPartners == null) {
                break missingId;
            }

            id = R.id.tv_show_all_restoraunts;
            // Each show-all view has its own id; a layout with only a shared one fails at the
            // first id it lacks.
            TextView tvShowAllRestoraunts = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAllRestoraunts == null) {
                break missingId;
            }

            id = R.id.tv_user_balance;
            TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvUserBalance == null) {
                break missingId;
            }

            id = R.id.tv_user_cashback;
            TextView tvUserCashback = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCashback == null) {
                break missingId;
            }

            id = R.id.tv_user_kids_balance;
            // Final lookup; when it succeeds control falls through to the return and never reaches
            // the exception.
            TextView tvUserKidsBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvUserKidsBalance == null) {
                break missingId;
            }

            // The root is cast a second time here, but the earlier cast already succeeded, so this
            // cannot fail; both the first argument and nsvRoot receive the same object.
            return new FragmentHomeBinding((NestedScrollView) rootView, btnNotification,
                    btnRestaurantsMap, cardFrame, flBonusContainer, groupUserLogged, headerFrame,
                    ivAvatar, lottieAnimation, nsvRoot, progressBonuses, qrLogo, rvDiscounts,
                    rvPartners, rvRestaurants, tvBalanceDescription, tvBalanceKidsDescription,
                    tvBonusPercentFrom, tvBonusPercentTo, tvBonusSumCurrent, tvBonusSumFrom,
                    tvBonusSumTo, tvCardDescriptionHolder, tvCardQrDescriptionHolder,
                    tvCashbackDescription, tvDiscountHolder, tvGreetingsHolder, tvName,
                    tvPartnersHolder, tvRestourantsHolder, tvShowAll, tvShowAllPartners,
                    tvShowAllRestoraunts, tvUserBalance, tvUserCashback, tvUserKidsBalance);
        }
        // Turns the numeric id into the full package:type/entry name, so the message reads as the
        // layout's own id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is what callers see for any missing view; a wrong view class or a
        // wrong root type throws ClassCastException earlier instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_home_upd layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes it to bind, which looks up each required child by ID and hands them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. If any required
 * child is absent, bind stops at the first one in its lookup order and throws a
 * NullPointerException naming that ID, so a partly filled binding is never returned. The root must
 * be a NestedScrollView, reachable both through getRoot and through nsvRoot.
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

public final class FragmentHomeUpdBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed only through getRoot, whose return type
     * is narrowed to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Declared as a plain View, so only View methods such as click listeners and visibility are
     * available without a cast; the same holds for cardFrame, headerFrame and qrLogo.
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
     * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
     * references, so a whole set can be shown or hidden with one call instead of one call per
     * view.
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
     * The same object as rootView, taken by casting the root in bind rather than by an ID lookup,
     * so the scroll container is also reachable as a public field.
     */
    @NonNull
    public final NestedScrollView nsvRoot;

    @NonNull
    public final RoundCornerProgressBar progressBonuses;

    @NonNull
    public final View qrLogo;

    /**
     * Both RecyclerView fields are only located here; no adapter is attached, so they show nothing
     * until the caller sets one.
     */
    @NonNull
    public final RecyclerView rvDiscounts;

    @NonNull
    public final RecyclerView rvRestaurants;

    @NonNull
    public final TextView tvBalanceDescription;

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
    public final TextView tvRestourantsHolder;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvShowAllRestoraunts;

    @NonNull
    public final TextView tvUserBalance;

    @NonNull
    public final TextView tvUserCashback;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; all fields are final and are assigned exactly once here.
     */
    private FragmentHomeUpdBinding(@NonNull NestedScrollView rootView, @NonNull View btnNotification,
            @NonNull MaterialButton btnRestaurantsMap, @NonNull View cardFrame,
            @NonNull FrameLayout flBonusContainer, @NonNull Group groupUserLogged,
            @NonNull View headerFrame, @NonNull ImageView ivAvatar,
            @NonNull LottieAnimationView lottieAnimation, @NonNull NestedScrollView nsvRoot,
            @NonNull RoundCornerProgressBar progressBonuses, @NonNull View qrLogo,
            @NonNull RecyclerView rvDiscounts, @NonNull RecyclerView rvRestaurants,
            @NonNull TextView tvBalanceDescription, @NonNull TextView tvBonusPercentFrom,
            @NonNull TextView tvBonusPercentTo, @NonNull TextView tvBonusSumCurrent,
            @NonNull TextView tvBonusSumFrom, @NonNull TextView tvBonusSumTo,
            @NonNull TextView tvCardDescriptionHolder, @NonNull TextView tvCardQrDescriptionHolder,
            @NonNull TextView tvCashbackDescription, @NonNull TextView tvDiscountHolder,
            @NonNull TextView tvGreetingsHolder, @NonNull TextView tvName,
            @NonNull TextView tvRestourantsHolder, @NonNull TextView tvShowAll,
            @NonNull TextView tvShowAllRestoraunts, @NonNull TextView tvUserBalance,
            @NonNull TextView tvUserCashback) {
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
        this.rvRestaurants = rvRestaurants;
        this.tvBalanceDescription = tvBalanceDescription;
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
        this.tvRestourantsHolder = tvRestourantsHolder;
        this.tvShowAll = tvShowAll;
        this.tvShowAllRestoraunts = tvShowAllRestoraunts;
        this.tvUserBalance = tvUserBalance;
        this.tvUserCashback = tvUserCashback;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes have no parent LayoutParams to be resolved
     * against, so they take effect only once the view is placed in a container.
     */
    @NonNull
    public static FragmentHomeUpdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeUpdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build LayoutParams for the root from its
        // layout attributes; attachToRoot is always false, and attaching, when asked for, happens
        // afterwards through addView.
        View root = inflater.inflate(R.layout.fragment_home_upd, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException; the view is added before bind runs, so a missing-ID failure in
        // bind leaves the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a NestedScrollView. Each lookup result is cast to the
     * declared field type, so a view that has the right ID but the wrong class fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static FragmentHomeUpdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the error path
        // below; id always holds the ID of the lookup in progress, so after a break it names the
        // view that was missing.
        missingId: {
            id = R.id.btn_notification;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null on no match. For example, if btn_notification is absent, control breaks here
            // and the message names it. When several views are missing, only the first in this
            // sequence is reported.
            View btnNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnNotification == null) {
                break missingId;
            }

            id = R.id.btn_restaurants_map;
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
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            // The root is never matched by the descendant search, so nsvRoot comes from a cast
            // instead. A root of another type fails here with ClassCastException, but only after
            // the eight earlier lookups have all succeeded.
            NestedScrollView nsvRoot = (NestedScrollView) rootView;

            id = R.id.progress_bonuses;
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
            RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscounts == null) {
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

            id = R.id.tv_bonus_percent_from;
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
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_restourants_holder;
            TextView tvRestourantsHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvRestourantsHolder == null) {
                break missingId;
            }

            id = R.id.tv_show_all;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tv_show_all_restoraunts;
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

            // Reached only when every lookup succeeded, so no constructor argument is null; the
            // second cast of rootView cannot fail, since the same cast already passed for nsvRoot.
            return new FragmentHomeUpdBinding((NestedScrollView) rootView, btnNotification,
                    btnRestaurantsMap, cardFrame, flBonusContainer, groupUserLogged, headerFrame,
                    ivAvatar, lottieAnimation, nsvRoot, progressBonuses, qrLogo, rvDiscounts,
                    rvRestaurants, tvBalanceDescription, tvBonusPercentFrom, tvBonusPercentTo,
                    tvBonusSumCurrent, tvBonusSumFrom, tvBonusSumTo, tvCardDescriptionHolder,
                    tvCardQrDescriptionHolder, tvCashbackDescription, tvDiscountHolder,
                    tvGreetingsHolder, tvName, tvRestourantsHolder, tvShowAll,
                    tvShowAllRestoraunts, tvUserBalance, tvUserCashback);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with absent views;
        // the message ends with the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the fragment_restaurant_detail layout, whose root is a NestedScrollView, to
 * twenty-two typed fields. Both inflate overloads end in bind, which performs one id lookup per
 * required view and calls the private constructor only after all have succeeded. The first absent
 * view aborts binding with a NullPointerException naming its id. Callers may also pass a root they
 * inflated themselves straight to bind.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentRestaurantDetailBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument, so the layout root must be a NestedScrollView or bind
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnOrder;

  @NonNull
  public final MaterialButton btnTaxi;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup. The same holds
   * for divider2 and divider3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout flBackButton;

  @NonNull
  public final FrameLayout flCallButton;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagramm;

  @NonNull
  public final LinearLayout restaurantSocialNetworks;

  @NonNull
  public final RecyclerView rvMenuCategories;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final RecyclerView rvRestaurantImages;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMenuHolder;

  @NonNull
  public final TextView tvOpenStatus;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvRecommended;

  @NonNull
  public final TextView tvRestaurantDescription;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestraurantPreview;

  @NonNull
  public final TextView tvSite;

  /**
   * Only bind calls this, after checking every argument for null, which is what keeps each public
   * field non-null.
   */
  private FragmentRestaurantDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnOrder, @NonNull MaterialButton btnTaxi, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull FrameLayout flBackButton,
      @NonNull FrameLayout flCallButton, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivInstagramm, @NonNull LinearLayout restaurantSocialNetworks,
      @NonNull RecyclerView rvMenuCategories, @NonNull RecyclerView rvRecommended,
      @NonNull RecyclerView rvRestaurantImages, @NonNull TextView tvAddress,
      @NonNull TextView tvMenuHolder, @NonNull TextView tvOpenStatus, @NonNull TextView tvOpenTime,
      @NonNull TextView tvRecommended, @NonNull TextView tvRestaurantDescription,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvRestraurantPreview,
      @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnTaxi = btnTaxi;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.flBackButton = flBackButton;
    this.flCallButton = flCallButton;
    this.ivFacebook = ivFacebook;
    this.ivInstagramm = ivInstagramm;
    this.restaurantSocialNetworks = restaurantSocialNetworks;
    this.rvMenuCategories = rvMenuCategories;
    this.rvRecommended = rvRecommended;
    this.rvRestaurantImages = rvRestaurantImages;
    this.tvAddress = tvAddress;
    this.tvMenuHolder = tvMenuHolder;
    this.tvOpenStatus = tvOpenStatus;
    this.tvOpenTime = tvOpenTime;
    this.tvRecommended = tvRecommended;
    this.tvRestaurantDescription = tvRestaurantDescription;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestraurantPreview = tvRestraurantPreview;
    this.tvSite = tvSite;
  }

  /**
   * Returns the NestedScrollView handed to bind, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and without a parent's layout params.
   */
  @NonNull
  public static FragmentRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView, so the two
   * arguments must agree.
   */
  @NonNull
  public static FragmentRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root. If true were
    // passed, the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_restaurant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure leaves the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first absent id. The exception therefore
   * reports one id even when several are absent.
   */
  @NonNull
  public static FragmentRestaurantDetailBinding bind(@NonNull View rootView) {
    // Holds the last attempted id, which after a break is the one that failed.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below. Completing
    // every lookup ends in the return instead.
    missingId: {
      id = R.id.btn_order;
      MaterialButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_taxi;
      MaterialButton btnTaxi = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxi == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Example: if divider3 is absent, btn_order, btn_taxi, divider1 and divider2 are found
      // first. The break then fires here, and the message names divider3.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.fl_back_button;
      FrameLayout flBackButton = ViewBindings.findChildViewById(rootView, id);
      if (flBackButton == null) {
        break missingId;
      }

      id = R.id.fl_call_button;
      FrameLayout flCallButton = ViewBindings.findChildViewById(rootView, id);
      if (flCallButton == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      // Each lookup's result type comes from the declared variable, so a view with this id but an
      // incompatible class fails with ClassCastException.
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_instagramm;
      ImageView ivInstagramm = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagramm == null) {
        break missingId;
      }

      id = R.id.restaurant_social_networks;
      LinearLayout restaurantSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSocialNetworks == null) {
        break missingId;
      }

      id = R.id.rv_menu_categories;
      RecyclerView rvMenuCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuCategories == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_images;
      RecyclerView rvRestaurantImages = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantImages == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_menu_holder;
      TextView tvMenuHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHolder == null) {
        break missingId;
      }

      id = R.id.tv_open_status;
      TextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      TextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_description;
      TextView tvRestaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantDescription == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restraurant_preview;
      TextView tvRestraurantPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvRestraurantPreview == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // Reached only when all twenty-two views were found.
      return new FragmentRestaurantDetailBinding((NestedScrollView) rootView, btnOrder, btnTaxi,
          divider1, divider2, divider3, flBackButton, flCallButton, ivFacebook, ivInstagramm,
          restaurantSocialNetworks, rvMenuCategories, rvRecommended, rvRestaurantImages, tvAddress,
          tvMenuHolder, tvOpenStatus, tvOpenTime, tvRecommended, tvRestaurantDescription,
          tvRestaurantName, tvRestraurantPreview, tvSite);
    }
    // getResourceName yields the package:type/entry form of the failed id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so inflate and bind declare nothing and callers need no handler.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_restaurants layout to typed final fields, so callers reach its thirteen
 * required child views without looking them up again. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each child by id in a fixed order and throws as soon
 * as one is absent. Only when all thirteen are found does it call the private constructor, so a
 * returned binding never holds a null view. The object only holds view references and keeps no
 * other state.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import pro.maximus.synergyfamily.R;

public final class FragmentRestaurantsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final RelativeLayout rlRestaurantInfo;

  @NonNull
  public final RecyclerView rvRestaurants;

  @NonNull
  public final TabLayout tlRestaurantOptions;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkingTime;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate), which
   * passes every argument only after checking it is non-null.
   */
  private FragmentRestaurantsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTop,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContentContainer,
      @NonNull LottieAnimationView lottieLoader, @NonNull FrameLayout mapFrame,
      @NonNull RelativeLayout rlRestaurantInfo, @NonNull RecyclerView rvRestaurants,
      @NonNull TabLayout tlRestaurantOptions, @NonNull FrameLayout toolbar,
      @NonNull TextView toolbarText, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkingTime) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivImage = ivImage;
    this.llContentContainer = llContentContainer;
    this.lottieLoader = lottieLoader;
    this.mapFrame = mapFrame;
    this.rlRestaurantInfo = rlRestaurantInfo;
    this.rvRestaurants = rvRestaurants;
    this.tlRestaurantOptions = tlRestaurantOptions;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvWorkingTime = tvWorkingTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root has no parent and the caller must add it
   * to a container itself.
   */
  @NonNull
  public static FragmentRestaurantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent is still handed over so the inflater can
    // build layout params that suit it, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.fragment_restaurants, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves the block with
    // id still set to that view's id, and the code after the block builds the error message from
    // it.
    int id;
    // Labeled block: a full pass returns from inside it, so only a break can reach the throw after
    // it.
    missingId: {
      // Lookups run in this fixed order, and the first failure stops the search. If both tv_title
      // and tv_working_time were missing, the message would name only tv_title.
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.rl_restaurant_info;
      RelativeLayout rlRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.rv_restaurants;
      RecyclerView rvRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurants == null) {
        break missingId;
      }

      id = R.id.tl_restaurant_options;
      TabLayout tlRestaurantOptions = ViewBindings.findChildViewById(rootView, id);
      if (tlRestaurantOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_working_time;
      TextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A root of any other type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentRestaurantsBinding((FrameLayout) rootView, flTop, ivImage,
          llContentContainer, lottieLoader, mapFrame, rlRestaurantInfo, rvRestaurants,
          tlRestaurantOptions, toolbar, toolbarText, tvDescription, tvTitle, tvWorkingTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

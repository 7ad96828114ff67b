/*
 * Gives typed, final references to the views of the fragment_promotion layout. inflate builds the
 * tree and passes it to bind, which looks up each required child in order and throws, naming the
 * ID, at the first one that is absent. The root FrameLayout is reachable two ways: through getRoot
 * and through the public flRoot field, and both point to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCreateProfile;

  @NonNull
  public final FrameLayout flBackButton;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final TextView tvPromotionDate;

  @NonNull
  public final TextView tvPromotionDescription;

  @NonNull
  public final TextView tvPromotionTitle;

  private FragmentPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCreateProfile, @NonNull FrameLayout flBackButton,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivPromotion,
      @NonNull TextView tvPromotionDate, @NonNull TextView tvPromotionDescription,
      @NonNull TextView tvPromotionTitle) {
    this.rootView = rootView;
    this.btnCreateProfile = btnCreateProfile;
    this.flBackButton = flBackButton;
    this.flRoot = flRoot;
    this.ivPromotion = ivPromotion;
    this.tvPromotionDate = tvPromotionDate;
    this.tvPromotionDescription = tvPromotionDescription;
    this.tvPromotionTitle = tvPromotionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not the parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is used here directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the code that builds
    // the error; id then holds the ID that failed.
    missingId: {
      id = R.id.btn_create_profile;
      MaterialButton btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.fl_back_button;
      FrameLayout flBackButton = ViewBindings.findChildViewById(rootView, id);
      if (flBackButton == null) {
        break missingId;
      }

      // flRoot is not searched for, since it is the root view itself. No null check is made and id
      // is not updated, and a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_date;
      TextView tvPromotionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDate == null) {
        break missingId;
      }

      id = R.id.tv_promotion_description;
      TextView tvPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDescription == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      // rootView and flRoot are passed as the same object, so the private root field and the
      // public flRoot field stay identical.
      return new FragmentPromotionBinding((FrameLayout) rootView, btnCreateProfile, flBackButton,
          flRoot, ivPromotion, tvPromotionDate, tvPromotionDescription, tvPromotionTitle);
    }
    // For example, if tv_promotion_title is missing, the four earlier lookups succeed, id holds
    // R.id.tv_promotion_title, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

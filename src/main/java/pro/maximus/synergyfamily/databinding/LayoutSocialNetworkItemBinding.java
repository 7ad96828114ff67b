/*
 * Binds a social network item: a FrameLayout root holding an icon and a background view. inflate
 * builds it from layout_social_network_item, and bind finds iv_social_icon, then view_background,
 * throwing with the name of the first missing id.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.maximus.synergyfamily.R;

public final class LayoutSocialNetworkItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSocialIcon;

  /**
   * Kept as plain View, so any widget class under view_background satisfies the lookup.
   */
  @NonNull
  public final View viewBackground;

  private LayoutSocialNetworkItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSocialIcon, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivSocialIcon = ivSocialIcon;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result as the FrameLayout itself; the addView afterwards attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.layout_social_network_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialNetworkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_social_icon;
      ImageView ivSocialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialIcon == null) {
        break missingId;
      }

      // Checked second, so if the icon is also absent the error names iv_social_icon instead.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; otherwise ClassCastException is thrown.
      return new LayoutSocialNetworkItemBinding((FrameLayout) rootView, ivSocialIcon,
          viewBackground);
    }
    // id is the child that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

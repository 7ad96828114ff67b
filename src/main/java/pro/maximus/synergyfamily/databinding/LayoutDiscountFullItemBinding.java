/*
 * Wraps the discount full-item layout, whose root is a LinearLayout holding an image and a text.
 * inflate builds the tree from layout_discount_full_item and hands its root to bind, which finds
 * both children and stores them in final fields. Callers then read ivDiscountImage and tvText
 * directly instead of searching the tree again.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.maximus.synergyfamily.R;

public final class LayoutDiscountFullItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiscountImage;

  @NonNull
  public final TextView tvText;

  private LayoutDiscountFullItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDiscountImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivDiscountImage = ivDiscountImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_discount_full_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountFullItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_discount_image;
      ImageView ivDiscountImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutDiscountFullItemBinding((LinearLayout) rootView, ivDiscountImage, tvText);
    }
    // Reached only through a break, so id holds the lookup that failed: if the image is found but
    // tv_text is not, the message names the tv_text resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

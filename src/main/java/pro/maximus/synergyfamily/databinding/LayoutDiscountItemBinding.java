/*
 * Binds a layout whose root is itself the single ImageView, so no child lookup is needed: bind
 * casts the root and uses that same view for both getRoot and ivDiscountImage.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pro.maximus.synergyfamily.R;

public final class LayoutDiscountItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivDiscountImage;

  private LayoutDiscountItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivDiscountImage) {
    this.rootView = rootView;
    this.ivDiscountImage = ivDiscountImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView rootView_ = (ImageView) rootView;

    // ivDiscountImage and the root are the same object; a layout whose root is not an ImageView
    // throws ClassCastException at these casts.
    ImageView ivDiscountImage = (ImageView) rootView;

    return new LayoutDiscountItemBinding(rootView_, ivDiscountImage);
  }
}

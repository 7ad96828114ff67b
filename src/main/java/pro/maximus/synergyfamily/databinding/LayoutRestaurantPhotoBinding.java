/*
 * Binds a single-view photo layout whose root is the ImageView ivPhoto. bind only null-checks and
 * casts, so getRoot and ivPhoto return the same object.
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

public final class LayoutRestaurantPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPhoto;

  private LayoutRestaurantPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestaurantPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestaurantPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_restaurant_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestaurantPhotoBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView rootView_ = (ImageView) rootView;

    // There is no child search: the layout's only view is the root, so it is cast again for
    // ivPhoto. A root that is not an ImageView throws ClassCastException at the first cast.
    ImageView ivPhoto = (ImageView) rootView;

    return new LayoutRestaurantPhotoBinding(rootView_, ivPhoto);
  }
}

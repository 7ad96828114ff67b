/*
 * Holds typed references to the product bottom sheet layout's image and its description, name and
 * price text views. bind, reached directly or through inflate, resolves the ids one by one and
 * only then calls the private constructor, so no field is ever null. The first absent id ends bind
 * with a NullPointerException.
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

/**
 * Binding for fragment_product_bottom_sheet, rooted at a LinearLayout. All four child views are
 * required.
 */
public final class FragmentProductBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Only bind calls this, with every view already checked.
   */
  private FragmentProductBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProductImage, @NonNull TextView tvProductDescription,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only generates LayoutParams here; attaching is left to addView
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_product_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null stops bind, and id names that view in the exception.
    missingId: {
      id = R.id.iv_product_image;
      // Searches the views below rootView; a match that is not an ImageView throws
      // ClassCastException at this assignment.
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // A rootView other than a LinearLayout fails this cast.
      return new FragmentProductBottomSheetBinding((LinearLayout) rootView, ivProductImage,
          tvProductDescription, tvProductName, tvProductPrice);
    }
    // The message uses the full resource name of the id that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

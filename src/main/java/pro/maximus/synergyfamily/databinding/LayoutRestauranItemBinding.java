/*
 * Binds a restaurant list row with a LinearLayout root, an image, and description, name and
 * working-time texts. inflate creates the row from layout_restauran_item, and bind resolves the
 * four children by id in alphabetical order, storing them in final fields. A binding exists only
 * when every child was found.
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
 * Uses the same view ids, types and field names as LayoutRestaurantGridItemBinding but inflates
 * layout_restauran_item; bind itself checks only ids and the root type, so either class accepts a
 * root from either layout when these match.
 */
public final class LayoutRestauranItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRestaurantImage;

  @NonNull
  public final TextView tvRestaurantDescription;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvWorkingTime;

  private LayoutRestauranItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRestaurantImage, @NonNull TextView tvRestaurantDescription,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvWorkingTime) {
    this.rootView = rootView;
    this.ivRestaurantImage = ivRestaurantImage;
    this.tvRestaurantDescription = tvRestaurantDescription;
    this.tvRestaurantName = tvRestaurantName;
    this.tvWorkingTime = tvWorkingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestauranItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestauranItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself; the parent, if any, only supplies layout
    // params, and addView below attaches the row when asked.
    View root = inflater.inflate(R.layout.layout_restauran_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestauranItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failed child; if
    // tv_restaurant_name is missing but the image and description are present, tv_restaurant_name
    // is reported.
    missingId: {
      id = R.id.iv_restaurant_image;
      ImageView ivRestaurantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantImage == null) {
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

      id = R.id.tv_working_time;
      TextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      return new LayoutRestauranItemBinding((LinearLayout) rootView, ivRestaurantImage,
          tvRestaurantDescription, tvRestaurantName, tvWorkingTime);
    }
    // getResourceName converts the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

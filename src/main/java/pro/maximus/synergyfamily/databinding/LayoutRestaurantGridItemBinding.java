/*
 * Binds a restaurant grid cell from layout_restaurant_grid_item: a LinearLayout root with a
 * restaurant image, and description, name and working-time texts. inflate produces the cell
 * unattached, adds it to parent when attachToParent is set, and passes it to bind. bind must find
 * all four children before it constructs the binding.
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

public final class LayoutRestaurantGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field set matches LayoutRestauranItemBinding and only the layout resource used by inflate
   * differs, so code that fills one can fill the other the same way.
   */
  @NonNull
  public final ImageView ivRestaurantImage;

  @NonNull
  public final TextView tvRestaurantDescription;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvWorkingTime;

  private LayoutRestaurantGridItemBinding(@NonNull LinearLayout rootView,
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
  public static LayoutRestaurantGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestaurantGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_restaurant_grid_item, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestaurantGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups go image, description, name, working time; the first null exits the block with
    // id still set to that child.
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

      // The root must be a LinearLayout; another root type throws ClassCastException instead of
      // the missing-view error.
      return new LayoutRestaurantGridItemBinding((LinearLayout) rootView, ivRestaurantImage,
          tvRestaurantDescription, tvRestaurantName, tvWorkingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException whose message is the resource name appended to a
    // fixed prefix, so a cell lacking tv_working_time reports that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

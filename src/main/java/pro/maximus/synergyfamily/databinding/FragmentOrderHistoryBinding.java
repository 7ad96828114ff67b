/*
 * Holds typed references to the order history layout's views. Either inflate overload inflates the
 * layout and hands the tree to bind. bind resolves the children in sequence and builds the
 * instance only when all of them are found; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

/**
 * Binding for fragment_order_history, rooted at a LinearLayout. All five child views are required.
 */
public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout noHistoryContainer;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Reached only from bind, after every lookup has returned non-null, so each public field is set
   * once and is never null.
   */
  private FragmentOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FrameLayout flTop, @NonNull TextView header,
      @NonNull LinearLayout noHistoryContainer, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flTop = flTop;
    this.header = header;
    this.noHistoryContainer = noHistoryContainer;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching: the root comes back without LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so inflate never attaches; the parent, when given, only supplies
    // LayoutParams, and addView below attaches on request.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null stops bind, and id names that view in the exception.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById looks below rootView only; a matching id on a view of another class
      // throws ClassCastException at this assignment.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_history_container;
      LinearLayout noHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryContainer == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the layout's root type, or this cast throws.
      return new FragmentOrderHistoryBinding((LinearLayout) rootView, btnBack, flTop, header,
          noHistoryContainer, rvHistory);
    }
    // The message carries the resource name of the id that was current at the break, e.g.
    // no_history_container if both it and rv_history are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

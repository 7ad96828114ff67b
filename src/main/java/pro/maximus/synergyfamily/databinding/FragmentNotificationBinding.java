/*
 * Holds typed references to the notification screen layout's views. inflate builds the view tree
 * and passes it to bind, which looks up each required child by id in a fixed order and only then
 * calls the private constructor, so every instance holds a non-null reference in each field.
 * getRoot hands back the inflated root for a fragment or activity to display.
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
 * Binding for fragment_notification, rooted at a LinearLayout. All seven child views are required.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView noNotificationsHeader;

  @NonNull
  public final LinearLayout notificationsDisabledBanner;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final MaterialButton settingsBtn;

  /**
   * Private so that bind is the only way in, and bind reaches it only after every lookup has
   * succeeded.
   */
  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FrameLayout flTop, @NonNull TextView header,
      @NonNull TextView noNotificationsHeader, @NonNull LinearLayout notificationsDisabledBanner,
      @NonNull RecyclerView rvNotifications, @NonNull MaterialButton settingsBtn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flTop = flTop;
    this.header = header;
    this.noNotificationsHeader = noNotificationsHeader;
    this.notificationsDisabledBanner = notificationsDisabledBanner;
    this.rvNotifications = rvNotifications;
    this.settingsBtn = settingsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent generate the root's
    // LayoutParams; adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null stops bind, and id names that view in the exception.
    missingId: {
      id = R.id.btn_back;
      // Lookups search the views below rootView; a view with this id but another type throws
      // ClassCastException here instead of reaching the missing-id path.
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

      id = R.id.no_notifications_header;
      TextView noNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsHeader == null) {
        break missingId;
      }

      id = R.id.notifications_disabled_banner;
      LinearLayout notificationsDisabledBanner = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledBanner == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      MaterialButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes rootView is this layout's root; another root type throws
      // ClassCastException.
      return new FragmentNotificationBinding((LinearLayout) rootView, btnBack, flTop, header,
          noNotificationsHeader, notificationsDisabledBanner, rvNotifications, settingsBtn);
    }
    // getResourceName gives the full package:type/entry name, so a missing settings_btn is
    // reported by a name ending in id/settings_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

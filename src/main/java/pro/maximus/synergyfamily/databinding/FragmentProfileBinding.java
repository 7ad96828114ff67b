/*
 * Holds typed references to the views of the fragment_profile layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout and passes it to bind.
 * bind looks up each required child by resource ID in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that ID. Every reference is final and is set once
 * by the private constructor, which only bind calls. getRoot returns the NestedScrollView at the
 * top of the tree, which a fragment can use as its view.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pro.maximus.synergyfamily.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete NestedScrollView
   * type rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final FrameLayout flLottieHolder;

  @NonNull
  public final LinearLayoutCompat footerContainerAnon;

  @NonNull
  public final LinearLayoutCompat footerContainerLogged;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvBonusHistory;

  @NonNull
  public final TextView tvBonusesCount;

  @NonNull
  public final TextView tvCopyrightAnon;

  @NonNull
  public final TextView tvCopyrightLogged;

  @NonNull
  public final TextView tvDevsAnon;

  @NonNull
  public final TextView tvDevsLogged;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLanguageSelect;

  /**
   * Despite its prefix, this is a LinearLayout, because bind looks it up as one; treating it as a
   * TextView would not compile.
   */
  @NonNull
  public final LinearLayout tvLanguageSelectContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonalData;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvWriteToSupport;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnLogin, @NonNull FrameLayout flLottieHolder,
      @NonNull LinearLayoutCompat footerContainerAnon,
      @NonNull LinearLayoutCompat footerContainerLogged, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llLogin, @NonNull TextView tvBonusHistory,
      @NonNull TextView tvBonusesCount, @NonNull TextView tvCopyrightAnon,
      @NonNull TextView tvCopyrightLogged, @NonNull TextView tvDevsAnon,
      @NonNull TextView tvDevsLogged, @NonNull TextView tvExit, @NonNull TextView tvLanguageSelect,
      @NonNull LinearLayout tvLanguageSelectContainer, @NonNull TextView tvName,
      @NonNull TextView tvPersonalData, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvWriteToSupport) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.flLottieHolder = flLottieHolder;
    this.footerContainerAnon = footerContainerAnon;
    this.footerContainerLogged = footerContainerLogged;
    this.ivAvatar = ivAvatar;
    this.llLogin = llLogin;
    this.tvBonusHistory = tvBonusHistory;
    this.tvBonusesCount = tvBonusesCount;
    this.tvCopyrightAnon = tvCopyrightAnon;
    this.tvCopyrightLogged = tvCopyrightLogged;
    this.tvDevsAnon = tvDevsAnon;
    this.tvDevsLogged = tvDevsLogged;
    this.tvExit = tvExit;
    this.tvLanguageSelect = tvLanguageSelect;
    this.tvLanguageSelectContainer = tvLanguageSelectContainer;
    this.tvName = tvName;
    this.tvPersonalData = tvPersonalData;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvWriteToSupport = tvWriteToSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, so bind receives the view it expects; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent as true must also pass a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so the code after the block can tell which view was
    // missing.
    int id;
    // Any break jumps straight to the error path after this block; reaching the return inside
    // means all 19 lookups found a view.
    missingId: {
      id = R.id.btn_login;
      // The search covers the descendants of rootView. The generic return type is cast at this
      // assignment, so a view of the wrong class throws ClassCastException here instead of taking
      // the missing-view path.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.fl_lottie_holder;
      FrameLayout flLottieHolder = ViewBindings.findChildViewById(rootView, id);
      if (flLottieHolder == null) {
        break missingId;
      }

      id = R.id.footer_container_anon;
      LinearLayoutCompat footerContainerAnon = ViewBindings.findChildViewById(rootView, id);
      if (footerContainerAnon == null) {
        break missingId;
      }

      id = R.id.footer_container_logged;
      LinearLayoutCompat footerContainerLogged = ViewBindings.findChildViewById(rootView, id);
      if (footerContainerLogged == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_bonus_history;
      TextView tvBonusHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHistory == null) {
        break missingId;
      }

      id = R.id.tv_bonuses_count;
      TextView tvBonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesCount == null) {
        break missingId;
      }

      id = R.id.tv_copyright_anon;
      TextView tvCopyrightAnon = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightAnon == null) {
        break missingId;
      }

      id = R.id.tv_copyright_logged;
      TextView tvCopyrightLogged = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightLogged == null) {
        break missingId;
      }

      id = R.id.tv_devs_anon;
      TextView tvDevsAnon = ViewBindings.findChildViewById(rootView, id);
      if (tvDevsAnon == null) {
        break missingId;
      }

      id = R.id.tv_devs_logged;
      TextView tvDevsLogged = ViewBindings.findChildViewById(rootView, id);
      if (tvDevsLogged == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_language_select;
      TextView tvLanguageSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelect == null) {
        break missingId;
      }

      id = R.id.tv_language_select_container;
      LinearLayout tvLanguageSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelectContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_personal_data;
      TextView tvPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalData == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_write_to_support;
      TextView tvWriteToSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteToSupport == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is the NestedScrollView at the top of
      // fragment_profile; any other root type throws ClassCastException.
      return new FragmentProfileBinding((NestedScrollView) rootView, btnLogin, flLottieHolder,
          footerContainerAnon, footerContainerLogged, ivAvatar, llLogin, tvBonusHistory,
          tvBonusesCount, tvCopyrightAnon, tvCopyrightLogged, tvDevsAnon, tvDevsLogged, tvExit,
          tvLanguageSelect, tvLanguageSelectContainer, tvName, tvPersonalData, tvPrivacyPolicy,
          tvWriteToSupport);
    }
    // Turns the numeric ID into its full resource name. For example, if tv_exit is absent, the
    // checks up to tv_devs_logged pass, id is set to R.id.tv_exit, and the break leads here with a
    // name ending in id/tv_exit.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partly filled binding, means that any instance that
    // does exist has all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the fragment_qr_code layout. inflate builds the
 * tree and passes it to bind. bind finds each required child by ID in a fixed order and throws at
 * the first one that is absent, naming it by resource name. The ConstraintLayout root is exposed
 * both through getRoot and as the public root field, and both point to the same object. Instances
 * exist only after every lookup has succeeded.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import pro.maximus.synergyfamily.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCardView cardQr;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final LinearLayoutCompat noCardHolder;

  @NonNull
  public final ShapeableImageView qrCode;

  /**
   * retryBtn and tvSmsCheck are both AppCompatButton, despite the tv prefix on the second; bind
   * looks each up as that type.
   */
  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * The same object as rootView; it is set from a cast in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatButton tvSmsCheck;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameHolder;

  /**
   * Called only from bind, after all eleven searched views were found and the root was cast.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialCardView cardQr,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull LinearLayoutCompat noCardHolder,
      @NonNull ShapeableImageView qrCode, @NonNull AppCompatButton retryBtn,
      @NonNull ConstraintLayout root, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDescription, @NonNull AppCompatButton tvSmsCheck,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameHolder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardQr = cardQr;
    this.ivUserAvatar = ivUserAvatar;
    this.noCardHolder = noCardHolder;
    this.qrCode = qrCode;
    this.retryBtn = retryBtn;
    this.root = root;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDescription = tvDescription;
    this.tvSmsCheck = tvSmsCheck;
    this.tvUserName = tvUserName;
    this.tvUserNameHolder = tvUserNameHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that could not be
    // found.
    int id;
    // Every break leaves this labeled block and skips the return, falling through to build the
    // error message.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.card_qr;
      MaterialCardView cardQr = ViewBindings.findChildViewById(rootView, id);
      if (cardQr == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.no_card_holder;
      LinearLayoutCompat noCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (noCardHolder == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ShapeableImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      AppCompatButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up, so there is no null check here and id keeps the value
      // from the retry_btn lookup. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_sms_check;
      AppCompatButton tvSmsCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCheck == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_holder;
      TextView tvUserNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameHolder == null) {
        break missingId;
      }

      // The same rootView is passed both as the root of the binding and as the root field.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btnClose, cardQr, ivUserAvatar,
          noCardHolder, qrCode, retryBtn, root, tvCurrentTime, tvDescription, tvSmsCheck,
          tvUserName, tvUserNameHolder);
    }
    // For example, if qr_code is missing, the lookups from btn_close through no_card_holder pass,
    // id is R.id.qr_code at the break, and its full resource name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

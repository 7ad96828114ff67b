/*
 * Binds the views of the fragment_rate_visit layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers holding an already
 * inflated root can call bind directly. bind looks up each of the eighteen required child views by
 * id and calls the private constructor only once all of them are found. If any view is absent, no
 * binding is created and a NullPointerException names the first absent id. The object keeps only
 * final view references, each set once in the constructor.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pro.maximus.synergyfamily.R;

public final class FragmentRateVisitBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before this field can be set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below is non-null once the object exists, because bind refuses to
   * construct it unless every lookup succeeded.
   */
  @NonNull
  public final MaterialButton attachPhoto;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final AppCompatButton photoSelectDelete;

  @NonNull
  public final AppCompatButton photoSelectRetry;

  @NonNull
  public final LinearLayoutCompat photoSelectedPreview;

  @NonNull
  public final AppCompatRatingBar rateAtmosphere;

  @NonNull
  public final AppCompatRatingBar rateCousine;

  @NonNull
  public final AppCompatRatingBar rateService;

  @NonNull
  public final TextInputLayout rateVisitComment;

  @NonNull
  public final TextView rateVisitFragmentHeader;

  @NonNull
  public final LinearLayoutCompat rateVisitFragmentSuccessContainer;

  @NonNull
  public final ShapeableImageView rateVisitPickedPhoto;

  @NonNull
  public final MaterialButton sendRateVisitBtn;

  @NonNull
  public final MaterialButton sendRateVisitBtnNotActive;

  @NonNull
  public final TextInputEditText tieComments;

  @NonNull
  public final ContentLoadingProgressBar userRegistrationAvatarProgressBar;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments unchecked and
   * relies on bind's null checks for the non-null guarantee.
   */
  private FragmentRateVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attachPhoto, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3,
      @NonNull AppCompatButton photoSelectDelete, @NonNull AppCompatButton photoSelectRetry,
      @NonNull LinearLayoutCompat photoSelectedPreview, @NonNull AppCompatRatingBar rateAtmosphere,
      @NonNull AppCompatRatingBar rateCousine, @NonNull AppCompatRatingBar rateService,
      @NonNull TextInputLayout rateVisitComment, @NonNull TextView rateVisitFragmentHeader,
      @NonNull LinearLayoutCompat rateVisitFragmentSuccessContainer,
      @NonNull ShapeableImageView rateVisitPickedPhoto, @NonNull MaterialButton sendRateVisitBtn,
      @NonNull MaterialButton sendRateVisitBtnNotActive, @NonNull TextInputEditText tieComments,
      @NonNull ContentLoadingProgressBar userRegistrationAvatarProgressBar) {
    this.rootView = rootView;
    this.attachPhoto = attachPhoto;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.photoSelectDelete = photoSelectDelete;
    this.photoSelectRetry = photoSelectRetry;
    this.photoSelectedPreview = photoSelectedPreview;
    this.rateAtmosphere = rateAtmosphere;
    this.rateCousine = rateCousine;
    this.rateService = rateService;
    this.rateVisitComment = rateVisitComment;
    this.rateVisitFragmentHeader = rateVisitFragmentHeader;
    this.rateVisitFragmentSuccessContainer = rateVisitFragmentSuccessContainer;
    this.rateVisitPickedPhoto = rateVisitPickedPhoto;
    this.sendRateVisitBtn = sendRateVisitBtn;
    this.sendRateVisitBtnNotActive = sendRateVisitBtnNotActive;
    this.tieComments = tieComments;
    this.userRegistrationAvatarProgressBar = userRegistrationAvatarProgressBar;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout; this is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentRateVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly. When
   * it is false, parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static FragmentRateVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent. Attaching is done by hand below so that bind receives that root.
    View root = inflater.inflate(R.layout.fragment_rate_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from fragment_rate_visit by any means. Ids are checked in field order,
   * and the first absent one stops the search, so later views are not looked up in that case.
   */
  @NonNull
  public static FragmentRateVisitBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every break leaves this block and skips the constructor call. The block can't be left by
    // falling off its end, because it finishes with a return.
    missingId: {
      id = R.id.attach_photo;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is assigned as MaterialButton, so a view with this id of another type fails with
      // ClassCastException here instead of reaching the null check.
      MaterialButton attachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (attachPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.photo_select_delete;
      AppCompatButton photoSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectDelete == null) {
        break missingId;
      }

      // Example: if the layout lacks photo_select_retry, the five lookups above succeed and id is
      // set here. The null check then breaks out, and the exception message names
      // photo_select_retry.
      id = R.id.photo_select_retry;
      AppCompatButton photoSelectRetry = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectRetry == null) {
        break missingId;
      }

      id = R.id.photo_selected_preview;
      LinearLayoutCompat photoSelectedPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectedPreview == null) {
        break missingId;
      }

      id = R.id.rate_atmosphere;
      AppCompatRatingBar rateAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (rateAtmosphere == null) {
        break missingId;
      }

      id = R.id.rate_cousine;
      AppCompatRatingBar rateCousine = ViewBindings.findChildViewById(rootView, id);
      if (rateCousine == null) {
        break missingId;
      }

      id = R.id.rate_service;
      AppCompatRatingBar rateService = ViewBindings.findChildViewById(rootView, id);
      if (rateService == null) {
        break missingId;
      }

      id = R.id.rate_visit_comment;
      TextInputLayout rateVisitComment = ViewBindings.findChildViewById(rootView, id);
      if (rateVisitComment == null) {
        break missingId;
      }

      id = R.id.rate_visit_fragment_header;
      TextView rateVisitFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (rateVisitFragmentHeader == null) {
        break missingId;
      }

      id = R.id.rate_visit_fragment_success_container;
      LinearLayoutCompat rateVisitFragmentSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateVisitFragmentSuccessContainer == null) {
        break missingId;
      }

      id = R.id.rate_visit_picked_photo;
      ShapeableImageView rateVisitPickedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rateVisitPickedPhoto == null) {
        break missingId;
      }

      id = R.id.send_rate_visit_btn;
      MaterialButton sendRateVisitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRateVisitBtn == null) {
        break missingId;
      }

      id = R.id.send_rate_visit_btn_not_active;
      MaterialButton sendRateVisitBtnNotActive = ViewBindings.findChildViewById(rootView, id);
      if (sendRateVisitBtnNotActive == null) {
        break missingId;
      }

      id = R.id.tie_comments;
      TextInputEditText tieComments = ViewBindings.findChildViewById(rootView, id);
      if (tieComments == null) {
        break missingId;
      }

      id = R.id.user_registration_avatar_progress_bar;
      ContentLoadingProgressBar userRegistrationAvatarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userRegistrationAvatarProgressBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views, in the same order the
      // constructor expects its parameters.
      return new FragmentRateVisitBinding((ConstraintLayout) rootView, attachPhoto,
          linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, photoSelectDelete,
          photoSelectRetry, photoSelectedPreview, rateAtmosphere, rateCousine, rateService,
          rateVisitComment, rateVisitFragmentHeader, rateVisitFragmentSuccessContainer,
          rateVisitPickedPhoto, sendRateVisitBtn, sendRateVisitBtnNotActive, tieComments,
          userRegistrationAvatarProgressBar);
    }
    // Converts the integer id into its readable package:type/entry resource name for the message.
    // The local variable missingId is distinct from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

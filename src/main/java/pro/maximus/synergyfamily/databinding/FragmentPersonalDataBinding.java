/*
 * Holds typed references to the personal data screen's views. inflate creates the view tree and
 * delegates to bind, which checks the ids one after another and constructs the binding only when
 * each is found, so callers can use every field without null checks. A missing view ends bind with
 * a NullPointerException naming its id; a view of the wrong type throws ClassCastException
 * instead.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import pro.maximus.synergyfamily.R;

/**
 * Binding for fragment_personal_data, rooted at a FrameLayout. All ten child views are required.
 */
public final class FragmentPersonalDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayoutGender;

  @NonNull
  public final TextInputEditText tieBirthday;

  @NonNull
  public final TextInputEditText tieName;

  @NonNull
  public final TextInputEditText tieSecondName;

  /**
   * Private: instances exist only through bind, which supplies all ten views non-null.
   */
  private FragmentPersonalDataBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSave,
      @NonNull FrameLayout flAvatar, @NonNull FrameLayout flTop, @NonNull ImageView ivAvatar,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayoutGender,
      @NonNull TextInputEditText tieBirthday, @NonNull TextInputEditText tieName,
      @NonNull TextInputEditText tieSecondName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.flAvatar = flAvatar;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.scrollView = scrollView;
    this.tabLayoutGender = tabLayoutGender;
    this.tieBirthday = tieBirthday;
    this.tieName = tieName;
    this.tieSecondName = tieSecondName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, narrower than the View the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the parent create LayoutParams from the
    // root's layout_ attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so a true attachToParent needs a non-null parent
      // or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null stops bind, and id names that view in the exception.
    missingId: {
      id = R.id.btn_back;
      // Each lookup searches the views below rootView by id.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The order of these checks decides which id is reported: if both btn_save and tie_name are
      // missing, only btn_save is named.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout_gender;
      // A view under this id that is not a TabLayout fails the typed assignment with
      // ClassCastException; the same holds for the TextInputEditText lookups below.
      TabLayout tabLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutGender == null) {
        break missingId;
      }

      id = R.id.tie_birthday;
      TextInputEditText tieBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tieBirthday == null) {
        break missingId;
      }

      id = R.id.tie_name;
      TextInputEditText tieName = ViewBindings.findChildViewById(rootView, id);
      if (tieName == null) {
        break missingId;
      }

      id = R.id.tie_second_name;
      TextInputEditText tieSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tieSecondName == null) {
        break missingId;
      }

      // The FrameLayout cast requires rootView to be this layout's root type.
      return new FragmentPersonalDataBinding((FrameLayout) rootView, btnBack, btnSave, flAvatar,
          flTop, ivAvatar, scrollView, tabLayoutGender, tieBirthday, tieName, tieSecondName);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_locale_select layout, whose root must be a ConstraintLayout, to typed fields
 * for three RadioButtons and a RadioGroup. inflate builds the tree and hands it to bind, which
 * looks up all four views by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.maximus.synergyfamily.R;

public final class FragmentLocaleSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton langEn;

    @NonNull
    public final RadioButton langRu;

    /**
     * Held as a separate field alongside the three buttons; nothing in this class sets or reads
     * which button is checked.
     */
    @NonNull
    public final RadioGroup langSelectRadioGroup;

    @NonNull
    public final RadioButton langUk;

    private FragmentLocaleSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton langEn, @NonNull RadioButton langRu,
            @NonNull RadioGroup langSelectRadioGroup, @NonNull RadioButton langUk) {
        this.rootView = rootView;
        this.langEn = langEn;
        this.langRu = langRu;
        this.langSelectRadioGroup = langSelectRadioGroup;
        this.langUk = langUk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocaleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocaleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, parent must be non-null
        // before addView is called, and the view stays attached even if bind then throws.
        View root = inflater.inflate(R.layout.fragment_locale_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocaleSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order lang_en, lang_ru, the group, lang_uk, so when several are
        // missing, the first in that order is the one named in the exception.
        missingId: {
            id = R.id.lang_en;
            RadioButton langEn = ViewBindings.findChildViewById(rootView, id);
            if (langEn == null) {
                break missingId;
            }

            id = R.id.lang_ru;
            RadioButton langRu = ViewBindings.findChildViewById(rootView, id);
            if (langRu == null) {
                break missingId;
            }

            id = R.id.lang_select_radio_group;
            RadioGroup langSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (langSelectRadioGroup == null) {
                break missingId;
            }

            id = R.id.lang_uk;
            RadioButton langUk = ViewBindings.findChildViewById(rootView, id);
            if (langUk == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four lookups succeed; a root of
            // another type then throws ClassCastException.
            return new FragmentLocaleSelectBinding((ConstraintLayout) rootView, langEn, langRu,
                    langSelectRadioGroup, langUk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

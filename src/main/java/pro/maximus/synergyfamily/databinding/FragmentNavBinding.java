/*
 * Binds the fragment_nav layout, whose root must be a FrameLayout and which has no child views
 * with IDs. inflate builds the tree and bind just wraps the root, so no missing-view error can
 * occur here.
 */
package pro.maximus.synergyfamily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pro.maximus.synergyfamily.R;

public final class FragmentNavBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentNavBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavBinding bind(@NonNull View rootView) {
        // An explicit check, because no ID lookup runs that would otherwise reject a null root;
        // the exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only failure left is a root that is not a FrameLayout, which throws
        // ClassCastException.
        return new FragmentNavBinding((FrameLayout) rootView);
    }
}

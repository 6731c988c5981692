/*
 * Binds a layout that consists of a single FrameLayout, so the root and the only field are the
 * same view. Both inflate overloads end in bind, which just checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

/**
 * View binding for {@link LayoutIds#frame}.
 */
public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView; bind derives both from one cast.
     */
    @NonNull
    public final FrameLayout frame;

    private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // new view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // Guards explicitly despite the annotation, so a null argument fails with a named
        // NullPointerException instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-FrameLayout root fails here with a ClassCastException.
        FrameLayout frame = (FrameLayout) rootView;

        return new FrameBinding((FrameLayout) rootView, frame);
    }
}

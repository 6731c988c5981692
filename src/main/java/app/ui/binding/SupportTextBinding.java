/*
 * Inflates or binds the support text layout, which holds an inner LinearLayout and a
 * SupportTextView under a LinearLayout root. bind looks up the content layout first and the text
 * second. So when both are absent, the NullPointerException names only the content layout's
 * resource. Instances are created only through bind, which the inflate path also uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.seltazo.component.appCompat.SupportTextView;

/**
 * ViewBinding class for {@link LayoutIds#supportTextLayout}.
 */
public final class SupportTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under ViewIds.supportContentLayout, beneath the root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A view of another class under ViewIds.supportText throws ClassCastException at the generic
     * lookup.
     */
    @NonNull
    public final SupportTextView supportText;

    private SupportTextBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull SupportTextView supportText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.supportText = supportText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SupportTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls addView on parent directly, so a null parent there throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.supportTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.supportContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.supportText;
            SupportTextView supportText = ViewBindings.findChildViewById(rootView, id);
            if (supportText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SupportTextBinding((LinearLayout) rootView, contentLayout, supportText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

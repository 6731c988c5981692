/*
 * Binds an existing view tree that holds three required TextViews under a LinearLayout root; there
 * is no inflate method. bind looks up firstText, secondText and thirdText in that order. At the
 * first missing one it throws a NullPointerException whose message names that resource. The three
 * fields and the root are final and fixed at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * ViewBinding class for a layout with three text views.
 */
public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ThreeTextBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if secondText is absent, id is ViewIds.secondText when the break fires.
            // thirdText is then never looked up, and the message names secondText's resource.
            id = ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another type throws ClassCastException, even after
            // all three lookups succeed.
            return new ThreeTextBinding((LinearLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout that holds two AppCompatSpinner children. bind casts the root into
 * spinnerLayout first, then finds the two spinners in order and throws on the first absent one.
 * rootLayout and spinnerLayout end up as the same object. There is no inflate method, so the root
 * comes from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class SpinnerPairBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final LinearLayout spinnerLayout;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;

    private SpinnerPairBinding(LinearLayout rootLayout, LinearLayout spinnerLayout, AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner) {
        this.rootLayout = rootLayout;
        this.spinnerLayout = spinnerLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SpinnerPairBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even if both spinners are missing.
            LinearLayout spinnerLayout = (LinearLayout) rootView;
            id = ViewIds.spinnerFirst;
            AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }
            // If only the second spinner is absent, id holds ViewIds.spinnerSecond and the
            // exception names it.
            id = ViewIds.spinnerSecond;
            AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }
            return new SpinnerPairBinding((LinearLayout) rootView, spinnerLayout, firstSpinner, secondSpinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps an already inflated LinearLayout row and its secondary button. Only bind is offered, so
 * the caller must inflate and attach the layout itself. The root view is exposed twice, through
 * getRoot and through secondaryLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final LinearLayout secondaryLayout;

    private ButtonLayoutBinding3(@NonNull LinearLayout rootView, @NonNull Button secondaryButton,
                                 @NonNull LinearLayout secondaryLayout) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonLayoutBinding3 bind(@NonNull View rootView) {
        // The root layout doubles as the secondaryLayout field
        LinearLayout secondaryLayout = (LinearLayout) rootView;
        int id;
        missingId: {
            id = ViewIds.secondaryButton;
            // The lookup searches only below the root, so secondaryButton can never be the root
            // itself.
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout has already failed at the cast before any lookup,
            // so the error in that case is ClassCastException and not the missing-id message.
            return new ButtonLayoutBinding3((LinearLayout) rootView, secondaryButton,
                    secondaryLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

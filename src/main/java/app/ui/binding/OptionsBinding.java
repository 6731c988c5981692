/*
 * Binds a custom options button that is itself the root view and contains a confirm button, a
 * content frame and a label. Callers hand an existing view to bind, which casts the root and then
 * finds the three children in order. A missing child ends binding with a NullPointerException
 * naming its id. No inflate method exists here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.seltazo.component.view.OptionsButton;

public final class OptionsBinding implements ViewBinding {
    @NonNull
    private final OptionsButton rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView labelText;

    /**
     * The same object as rootView, since both come from casting the passed view.
     */
    @NonNull
    public final OptionsButton optionsButton;

    /**
     * The root is passed twice, once as rootView and once as optionsButton, while the remaining
     * parameters follow the lookup order in bind.
     */
    private OptionsBinding(@NonNull OptionsButton rootView, @NonNull OptionsButton optionsButton,
            @NonNull Button confirmButton, @NonNull FrameLayout contentFrame,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
        this.optionsButton = optionsButton;
    }

    @Override
    @NonNull
    public OptionsButton getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type fails at once with a
            // ClassCastException and the missing-view path is never reached.
            OptionsButton optionsButton = (OptionsButton) rootView;

            id = ViewIds.optionsConfirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.optionsContentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Last lookup. If only the label is missing, the error names ViewIds.optionsLabelText.
            id = ViewIds.optionsLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The second cast repeats the earlier one on the same object, so the two fields refer
            // to one view.
            return new OptionsBinding((OptionsButton) rootView, optionsButton, confirmButton, contentFrame, labelText);
        }
        // Runs only after a break, with id still set to the child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

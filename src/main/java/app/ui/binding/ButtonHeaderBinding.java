/*
 * Binds a LinearLayout that holds a button and a nested toolbar section, and exposes that section
 * as its own ToolbarContainerBinding rather than as a raw view. Both inflate methods end in bind.
 * bind finds the button, then the nested section's root, and passes that root to
 * ToolbarContainerBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnYoutube;

    /**
     * Nested binding built from the child found under ViewIds.toolbarContainer; its fields reach
     * the views inside that child.
     */
    @NonNull
    public final ToolbarContainerBinding toolbarContainer;

    private ButtonHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnYoutube,
                                @NonNull ToolbarContainerBinding toolbarContainer) {
        this.rootView = rootView;
        this.btnYoutube = btnYoutube;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btnYoutube;
            Button btnYoutube = ViewBindings.findChildViewById(rootView, id);
            if (btnYoutube == null) {
                break missingId;
            }

            id = ViewIds.toolbarContainer;
            // This is kept as a plain View because only the nested bind casts it to a concrete
            // type. The nested bind checks its own children and throws its own missing-id error
            // before this method can return.
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer != null) {
                ToolbarContainerBinding binding_toolbarContainer =
                        ToolbarContainerBinding.bind(toolbarContainer);
                return new ButtonHeaderBinding((LinearLayout) rootView, btnYoutube,
                        binding_toolbarContainer);
            } else {
                break missingId;
            }
        }
        // When btnYoutube is missing, id still holds ViewIds.btnYoutube, so the message names that
        // view and the nested section is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

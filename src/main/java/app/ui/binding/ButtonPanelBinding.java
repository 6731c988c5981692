/*
 * Inflates or binds the button panel layout and keeps typed references to its five required
 * children plus the LinearLayout root. inflate always inflates without attaching, adds the root to
 * the parent itself if asked, then hands off to bind. bind looks up each child in a fixed order
 * and stops at the first one absent, throwing a NullPointerException that names its resource.
 * Every field is final, so one binding reflects one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#buttonPanel}.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final FrameLayout framePanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Filled from ViewIds.panelSecondaryButton, an id whose name does not match the field's.
     */
    @NonNull
    public final Button secondaryButton;

    private ButtonPanelBinding(@NonNull LinearLayout root, @NonNull Button actionButton,
            @NonNull LinearLayout leftPanel, @NonNull FrameLayout framePanel,
            @NonNull LinearLayout rightPanel, @NonNull Button secondaryButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.framePanel = framePanel;
        this.rightPanel = rightPanel;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attach false makes LayoutInflater return the layout's own root rather than
     * the parent, which is what bind casts. Passing the parent still lets it build layout params.
     * attachToParent true calls addView on parent directly, so it needs a non-null parent.
     */
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run actionButton, leftPanel, framePanel, rightPanel, then secondaryButton, and only
     * the first missing id is reported. For example, if both the left and right panels are absent,
     * the message names ViewIds.leftPanel's resource and the later lookups never run.
     */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ViewIds.framePanel;
            FrameLayout framePanel = ViewBindings.findChildViewById(rootView, id);
            if (framePanel == null) {
                break missingId;
            }

            id = ViewIds.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ViewIds.panelSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout here; any other type throws ClassCastException.
            return new ButtonPanelBinding((LinearLayout) rootView, actionButton, leftPanel,
                    framePanel, rightPanel, secondaryButton);
        }
        // getResourceName turns the int id into its package:type/name string. It throws
        // Resources.NotFoundException instead if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

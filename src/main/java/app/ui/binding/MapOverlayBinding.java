/*
 * Inflates or binds the map overlay layout, whose root is a FrameLayout holding a bottom panel, a
 * floating add button, a map frame and a touch overlay layer. inflate inflates unattached, adds
 * the root to the parent if asked, then calls bind. bind looks up the four children in order and
 * throws a NullPointerException naming the first absent resource. The finished binding is
 * immutable, and its fields point into the same view tree as its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltazo.view.impl.map.TouchOverlayLayer;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#mapOverlay}.
 */
public final class MapOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Material FloatingActionButton found under ViewIds.addButton.
     */
    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final FrameLayout mapFrame;

    /**
     * TouchOverlayLayer found under ViewIds.touchOverlay. The generic lookup casts to this type,
     * so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final TouchOverlayLayer touchOverlay;

    /**
     * Parameters put bottomPanel before addButton, unlike the fields, and bind passes them in this
     * parameter order.
     */
    private MapOverlayBinding(@NonNull FrameLayout root, @NonNull LinearLayout bottomPanel,
            @NonNull FloatingActionButton addButton, @NonNull FrameLayout mapFrame,
            @NonNull TouchOverlayLayer touchOverlay) {
        this.root = root;
        this.addButton = addButton;
        this.bottomPanel = bottomPanel;
        this.mapFrame = mapFrame;
        this.touchOverlay = touchOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MapOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the FrameLayout root; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.mapOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is bottomPanel, addButton, mapFrame, then touchOverlay. For example, a
            // layout missing only the touch overlay passes three checks and then reports
            // ViewIds.touchOverlay's name.
            id = ViewIds.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = ViewIds.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.mapFrame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            id = ViewIds.touchOverlay;
            TouchOverlayLayer touchOverlay = ViewBindings.findChildViewById(rootView, id);
            if (touchOverlay == null) {
                break missingId;
            }

            // The root must be a FrameLayout here; other root types throw ClassCastException.
            return new MapOverlayBinding((FrameLayout) rootView, bottomPanel, addButton, mapFrame,
                    touchOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

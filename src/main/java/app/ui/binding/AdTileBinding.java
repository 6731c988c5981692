/*
 * Binds an already inflated ad tile layout. bind looks up its one required frame beneath the given
 * root, casts the root to AdTileView and wraps both in an immutable holder. A missing frame ends
 * in a NullPointerException that names the resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.core.adapters.viewHolders.AdTileView;

import app.resources.ViewIds;

/**
 * ViewBinding class for a layout whose root is an {@link AdTileView}.
 */
public final class AdTileBinding implements ViewBinding {
    @NonNull
    private final AdTileView root;

    /**
     * Found under ViewIds.adFrame; it is never null once bind returns.
     */
    @NonNull
    public final FrameLayout adFrame;

    private AdTileBinding(@NonNull AdTileView root, @NonNull FrameLayout adFrame) {
        this.root = root;
        this.adFrame = adFrame;
    }

    @Override
    @NonNull
    public AdTileView getRoot() {
        return root;
    }

    @NonNull
    public static AdTileBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the missing view's id,
        // so the code after the block can name it.
        missingId: {
            id = ViewIds.adFrame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not an AdTileView
            // throws ClassCastException here.
            return new AdTileBinding((AdTileView) rootView, adFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

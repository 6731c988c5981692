/*
 * Binds an existing relative-layout tree that holds two image views and two text labels, giving
 * typed access to each. There is no inflate here, so the caller supplies the tree to bind. bind
 * finds the four children by id and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.appCompat.SupportTextView;
import com.seltazo.view.impl.image.CustomImageView;

import app.resources.resources;

public final class ImageOverlayBinding implements ViewBinding {
    private final RelativeLayout root;
    
    public final CustomImageView imageLeft;
    
    public final CustomImageView imageRight;
    
    public final SupportTextView labelLeft;
    
    public final SupportTextView labelRight;
    
    /**
     * Same object as root, because bind fills both from the cast rootView.
     */
    public final RelativeLayout container;
    
    private ImageOverlayBinding(
            RelativeLayout root, 
            CustomImageView imageLeft, 
            CustomImageView imageRight, 
            SupportTextView labelLeft, 
            SupportTextView labelRight, 
            RelativeLayout container) {
        this.root = root;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ImageOverlayBinding bind(View rootView) {
        int id;
        // id keeps the last id tried, so the message after the block names the missing view.
        missingId:
        {
            id = app.resources.ViewIds.imageLeft;
            CustomImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = app.resources.ViewIds.imageRight;
            CustomImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = app.resources.ViewIds.labelLeft;
            SupportTextView labelLeft = ViewBindings.findChildViewById(rootView, id);
            if (labelLeft == null) {
                break missingId;
            }

            id = app.resources.ViewIds.labelRight;
            SupportTextView labelRight = ViewBindings.findChildViewById(rootView, id);
            if (labelRight == null) {
                break missingId;
            }

            // Taken from rootView directly, because findChildViewById searches only descendants
            // and could not return the root itself. The cast runs after the four lookups, so a
            // root that is not a RelativeLayout throws ClassCastException only once all four
            // children are found.
            RelativeLayout container = (RelativeLayout) rootView;
            return new ImageOverlayBinding((RelativeLayout) rootView, imageLeft, imageRight, labelLeft,
                    labelRight, container);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

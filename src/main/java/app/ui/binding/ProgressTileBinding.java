/*
 * Binds a tree whose root is a ProgressView, exposing the root, a progress bar and a label inside
 * it. bind requires both children and throws, naming the first id it cannot find. There is no
 * inflate, so the caller supplies the tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.core.adapters.viewHolders.ProgressView;

public final class ProgressTileBinding implements ViewBinding {
    private final ProgressView root;
    
    public final ProgressBar progressBar;
    
    /**
     * The same object as root; bind sets both from the cast rootView.
     */
    public final ProgressView progressView;
    
    public final TextView labelText;
    
    private ProgressTileBinding(
            ProgressView root, 
            ProgressBar progressBar, 
            ProgressView progressView, 
            TextView labelText) {
        this.root = root;
        this.progressBar = progressBar;
        this.progressView = progressView;
        this.labelText = labelText;
    }

    @Override
    public ProgressView getRoot() {
        return root;
    }

    public static ProgressTileBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = app.resources.ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // findChildViewById skips the root, so the root is cast here instead. The cast sits
            // between the two lookups, so a root that is not a ProgressView throws
            // ClassCastException even if the label would also be missing.
            ProgressView progressView = (ProgressView) rootView;
            id = app.resources.ViewIds.progressLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ProgressTileBinding((ProgressView) rootView, progressBar, progressView,
                    labelText);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds a LinearLayout root with a single required TextView; inflate creates the tree from the
 * layout resource, or the caller supplies one to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

public final class TextOnlyBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final TextView messageText;
    
    private TextOnlyBinding(
            LinearLayout root, 
            TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With only one lookup there is no labeled block. The null check throws directly, naming the
     * missing id through its resource name.
     */
    public static TextOnlyBinding bind(View rootView) {
        int id = app.resources.ViewIds.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs only after the text view is found; a root of another type throws
        // ClassCastException.
        return new TextOnlyBinding((LinearLayout) rootView, messageText);
    }


    /**
     * Inflated detached, then added to parent only when attachToParent is true, which needs a
     * non-null parent.
     */
    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.textOnly;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

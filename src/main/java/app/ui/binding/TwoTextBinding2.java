/*
 * Binds a LinearLayout root with two required TextViews. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up primaryText, then secondaryText, and throws naming
 * the first that is absent.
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

public final class TwoTextBinding2 implements ViewBinding {
    private final LinearLayout root;
    
    public final TextView primaryText;
    
    public final TextView secondaryText;
    
    private TwoTextBinding2(
            LinearLayout root, 
            TextView primaryText, 
            TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TwoTextBinding2 bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break out of this block leaves id at the view not
        // found. If only secondaryText is absent, the message names ViewIds.secondaryText.
        missingId:
        {
            id = app.resources.ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both views are found; another root type throws
            // ClassCastException.
            return new TwoTextBinding2((LinearLayout) rootView, primaryText,
                    secondaryText);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates detached, then adds the view to parent only when attachToParent is true, which
     * needs a non-null parent.
     */
    public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.twoText;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

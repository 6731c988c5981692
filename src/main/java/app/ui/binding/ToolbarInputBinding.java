/*
 * Binds a LinearLayout that holds a toolbar, an input field and a submit button. Either inflate
 * overload builds the tree from the layout resource and passes it to bind. bind requires all three
 * children and throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.component.view.InputTextView;

public final class ToolbarInputBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final Toolbar toolbar;
    
    public final InputTextView inputField;
    
    public final Button submitButton;
    
    private ToolbarInputBinding(
            LinearLayout root, 
            Toolbar toolbar, 
            InputTextView inputField, 
            Button submitButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.inputField = inputField;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ToolbarInputBinding bind(View rootView) {
        int id;
        // id holds the most recent lookup, so after a break the message names that view.
        missingId:
        {
            id = app.resources.ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = app.resources.ViewIds.inputField;
            InputTextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = app.resources.ViewIds.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast comes after all three lookups; another root type gives ClassCastException.
            return new ToolbarInputBinding((LinearLayout) rootView, toolbar, inputField,
                    submitButton);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with no parent. The inflater then applies no parent layout parameters and nothing
     * is attached, so the caller places getRoot() itself.
     */
    public static ToolbarInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Inflates detached and adds the view by hand only when attachToParent is true, which needs a
     * non-null parent.
     */
    public static ToolbarInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.toolbarInput;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

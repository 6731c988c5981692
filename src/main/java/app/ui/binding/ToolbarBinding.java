/*
 * Wraps a LinearLayout root and four required children, two TextViews, a Button and an AppCompat
 * Toolbar, in final public fields. bind looks them up one at a time in a fixed order and builds
 * the instance only when all are present. inflate creates the tree from LayoutIds.toolbar,
 * optionally adds it to a parent, and then runs the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ToolbarBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView textView;

    public final android.widget.Button button;

    public final android.widget.TextView textView2;

    public final androidx.appcompat.widget.Toolbar toolbar;

    private ToolbarBinding(android.widget.LinearLayout root,
            android.widget.TextView textView,
            android.widget.Button button,
            android.widget.TextView textView2,
            androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = root;
        this.textView = textView;
        this.button = button;
        this.textView2 = textView2;
        this.toolbar = toolbar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step overwrites viewId before its search, so when a view is missing, the throw names
     * exactly that ID and later views are never searched. For example, with the Button missing,
     * the message ends with the resource name of ViewIds.toolbarButton.
     */
    public static ToolbarBinding bind(View root) {
        int viewId = ViewIds.toolbarText;
        android.widget.TextView textView = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
        if (textView != null) {
            viewId = ViewIds.toolbarButton;
            android.widget.Button button = (android.widget.Button) ViewBindings.findChildViewById(root, viewId);
            if (button != null) {
                viewId = ViewIds.toolbarText2;
                android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                if (textView2 != null) {
                    viewId = ViewIds.toolbarView;
                    androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(root, viewId);
                    if (toolbar != null) {
                        // The root is cast without a check, so a root that is not a LinearLayout
                        // throws ClassCastException here even after every child was found.
                        return new ToolbarBinding((android.widget.LinearLayout) root, textView, button, textView2, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attach false so parent only contributes layout params. The conditional
        // addView attaches it afterwards, and a null parent with attach true throws there.
        View root = inflater.inflate(LayoutIds.toolbar, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }
}

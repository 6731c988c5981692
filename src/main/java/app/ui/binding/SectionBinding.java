/*
 * Binds a section layout whose LinearLayout root holds a text view, a nested linear layout and an
 * icon row. inflate builds it from its resource and hands it to bind, which checks the three
 * children in order. The icon row view is then wrapped by IconRowBinding.bind. Any missing child
 * ends in one throw naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SectionBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textView;
    public final LinearLayout linearLayout;
    /**
     * Nested binding built from the child view found under section_icon_row.
     */
    public final IconRowBinding iconRow;

    private SectionBinding(LinearLayout root, TextView textView, LinearLayout linearLayout,
            IconRowBinding iconRow) {
        this.root = root;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.iconRow = iconRow;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is left to addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionBinding bind(View rootView) {
        int id = ViewIds.section_text;

        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ViewIds.section_layout;

            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = ViewIds.section_icon_row;

                View iconRowView = ViewBindings.findChildViewById(rootView, id);
                if (iconRowView != null) {
                    // IconRowBinding.bind runs only after all three lookups succeed, and any
                    // exception it throws passes through uncaught.
                    IconRowBinding iconRow = IconRowBinding.bind(iconRowView);
                    return new SectionBinding((LinearLayout) rootView, textView, linearLayout, iconRow);
                }
            }
        }

        // id still holds the first absent child's id, so that child is the one the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to a row layout made of a text view and a check box, looked up once so
 * callers need no later lookups. inflate builds the row from its layout resource and hands the new
 * view to bind, which finds both children by id and either returns a binding or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CheckBoxRowBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, so the root's type stays LinearLayout; bind
     * casts the root view to that type only after both children are found.
     */
    private final LinearLayout root;
    public final TextView textView;
    public final CheckBox checkBox;

    private CheckBoxRowBinding(LinearLayout root, TextView textView, CheckBox checkBox) {
        this.root = root;
        this.textView = textView;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true the view is added
        // below with addView, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.check_box_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckBoxRowBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a failure reports the first absent
        // view; for example, with the text view present and no check box, the message names the
        // check box id.
        int id = ViewIds.check_box_row_text;

        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ViewIds.check_box_row_check_box;

            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                return new CheckBoxRowBinding((LinearLayout) rootView, textView, checkBox);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

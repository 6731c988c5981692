/*
 * Binds a LinearLayout root holding two text views; root and linearLayout both refer to the root
 * view. inflate builds it and passes it to bind. bind checks the two text views in order and
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class TwoTextBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout linearLayout;
    public final TextView textView1;
    public final TextView textView2;

    private TwoTextBinding(LinearLayout root, LinearLayout linearLayout, TextView textView1, TextView textView2) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate methods here, the layout id comes from the R class rather than
        // LayoutIds; attaching through addView requires a non-null parent.
        View root = inflater.inflate(com.seltazo.R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of the wrong type throws a
        // ClassCastException even when both text views are present.
        LinearLayout linearLayout = (LinearLayout) rootView;
        LinearLayout root = linearLayout;

        // id tracks the current lookup; if the first text view is found but the second is not, the
        // message names two_text_text_2's resource.
        int id = ViewIds.two_text_text_1;

        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = ViewIds.two_text_text_2;

            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                return new TwoTextBinding(root, linearLayout, textView1, textView2);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

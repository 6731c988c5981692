/*
 * Binds a panel layout whose LinearLayout root holds seven text views and one button. inflate
 * builds it from its layout resource and passes it to bind. bind checks the eight children in
 * order, nesting one level deeper for each view it finds. The binding is returned only from the
 * innermost level; any miss falls through to one throw naming the id of the absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FilterPanelBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a LinearLayout, while the eight children are public
     * final fields.
     */
    private final LinearLayout root;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final Button button;
    public final TextView textView7;

    /**
     * The parameters follow lookup order, which places the button between the sixth and seventh
     * text views.
     */
    private FilterPanelBinding(LinearLayout root,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            Button button,
            TextView textView7) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.button = button;
        this.textView7 = textView7;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachment is asked for it happens through addView,
        // which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.filter_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterPanelBinding bind(View rootView) {
        // Each id is assigned before its lookup so the throw reports the view that failed; if the
        // first five text views exist and the sixth does not, the message carries the resource
        // name for ViewIds.filter_panel_text_6.
        int id = ViewIds.filter_panel_text_1;

        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = ViewIds.filter_panel_text_2;

            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = ViewIds.filter_panel_text_3;

                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    id = ViewIds.filter_panel_text_4;

                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView4 != null) {
                        id = ViewIds.filter_panel_text_5;

                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView5 != null) {
                            id = ViewIds.filter_panel_text_6;

                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView6 != null) {
                                id = ViewIds.filter_panel_button;

                                // The button lookup sits between the sixth and seventh text views,
                                // so a missing button is reported before the seventh text view is
                                // ever checked.
                                Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = ViewIds.filter_panel_text_7;

                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView7 != null) {
                                        // The root is cast to LinearLayout only once all eight
                                        // children are found.
                                        return new FilterPanelBinding((LinearLayout) rootView, textView1, textView2,
                                            textView3, textView4, textView5, textView6, button, textView7);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any failed lookup ends here, with getResourceName turning the last assigned id into the
        // readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

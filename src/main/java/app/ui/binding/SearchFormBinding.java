/*
 * Binds a search form whose LinearLayout root holds four input text views, a text view, a button
 * and a toolbar. inflate builds the form from its layout resource and passes it to bind. bind
 * looks the seven children up in order, going one nesting level deeper for each view it finds. The
 * binding is built only at the innermost level; any miss falls through to a single throw naming
 * the absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.view.InputTextView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SearchFormBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a LinearLayout.
     */
    private final LinearLayout root;
    public final InputTextView inputTextView1;
    public final InputTextView inputTextView2;
    public final TextView textView;
    public final InputTextView inputTextView3;
    public final InputTextView inputTextView4;
    public final Button button;
    public final Toolbar toolbar;

    /**
     * The parameter order matches lookup order, so the text view sits between the second and third
     * inputs.
     */
    private SearchFormBinding(LinearLayout root, InputTextView inputTextView1, InputTextView inputTextView2,
            TextView textView, InputTextView inputTextView3, InputTextView inputTextView4,
            Button button, Toolbar toolbar) {
        this.root = root;
        this.inputTextView1 = inputTextView1;
        this.inputTextView2 = inputTextView2;
        this.textView = textView;
        this.inputTextView3 = inputTextView3;
        this.inputTextView4 = inputTextView4;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is left to addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.search_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFormBinding bind(View rootView) {
        // id always names the current lookup; for example, with the first two inputs and the text
        // view present and the third input missing, the throw reports search_form_input_3.
        int id = ViewIds.search_form_input_1;

        InputTextView inputTextView1 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
        if (inputTextView1 != null) {
            id = ViewIds.search_form_input_2;

            InputTextView inputTextView2 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
            if (inputTextView2 != null) {
                id = ViewIds.search_form_text;

                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = ViewIds.search_form_input_3;

                    InputTextView inputTextView3 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                    if (inputTextView3 != null) {
                        id = ViewIds.search_form_input_4;

                        InputTextView inputTextView4 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                        if (inputTextView4 != null) {
                            id = ViewIds.search_form_button;

                            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (button != null) {
                                // This is the same ViewIds.toolbar constant that ContentBinding
                                // looks up.
                                id = ViewIds.toolbar;

                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are found.
                                    return new SearchFormBinding((LinearLayout) rootView, inputTextView1,
                                        inputTextView2, textView, inputTextView3, inputTextView4, button, toolbar);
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

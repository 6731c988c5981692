/*
 * Binds a LinearLayout holding a number input field and its label text. inflate builds the tree
 * from LayoutIds.numberInput and hands it to bind. bind finds the field, then the label, throws on
 * the first one absent, and casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.view.NumberTextInputEditText;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NumberInputBinding2 implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * Set from the constructor's inputField parameter; the field and the parameter have different
     * names but refer to the same view.
     */
    public final NumberTextInputEditText input;
    public final TextView labelText;

    private NumberInputBinding2(LinearLayout rootLayout, NumberTextInputEditText inputField, TextView labelText) {
        this.rootLayout = rootLayout;
        this.input = inputField;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static NumberInputBinding2 bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.numberInputField;
            NumberTextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = ViewIds.numberInputLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new NumberInputBinding2((LinearLayout) rootView, inputField, labelText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it. When
     * attachToParent is false, the view is returned detached, with layout parameters taken from
     * parent if one is given.
     */
    public static NumberInputBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.numberInput, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

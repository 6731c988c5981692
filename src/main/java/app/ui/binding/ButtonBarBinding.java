/*
 * Holds typed references to a LinearLayout root and its one required Button child, made either by
 * binding an existing view tree or by inflating LayoutIds.buttonBar first. Instances come only
 * from bind, which throws a NullPointerException naming the ID when the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ButtonBarBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.Button button;

    private ButtonBarBinding(android.widget.LinearLayout root,
            android.widget.Button button) {
        this.rootView = root;
        this.button = button;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonBarBinding bind(View root) {
        int viewId = ViewIds.buttonBarButton;
        android.widget.Button button = (android.widget.Button) ViewBindings.findChildViewById(root, viewId);
        if (button != null) {
            return new ButtonBarBinding((android.widget.LinearLayout) root, button);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is inflated with attach false, so the parent only supplies layout params. The
        // optional addView then attaches it. With attach true, a null parent throws from addView.
        View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }
}

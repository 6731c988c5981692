/*
 * Inflates or binds the list screen, combining two nested bindings and a ListView under a
 * LinearLayout root. bind finds the progress tile view and hands it to ProgressTileBinding.bind,
 * then does the same for the button pair with ButtonPairBinding.bind, then finds the list. Each
 * nested bind runs before the next lookup, so anything it throws propagates out of this bind
 * before the later children are checked. A missing child of this layout ends in a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#listScreen}.
 */
public final class ListScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Nested binding built from the view found at ViewIds.buttonPair.
     */
    @NonNull
    public final ButtonPairBinding contentBinding;

    @NonNull
    public final ListView listView;

    /**
     * Nested binding built from the view found at ViewIds.progressTile.
     */
    @NonNull
    public final ProgressTileBinding headerBinding;

    /**
     * Constructor order is header, content, then list; the assignments below store them by name.
     */
    private ListScreenBinding(@NonNull LinearLayout root, @NonNull ProgressTileBinding headerBinding,
            @NonNull ButtonPairBinding contentBinding, @NonNull ListView listView) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.listView = listView;
        this.headerBinding = headerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.progressTile;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The view found here is the input to the nested bind, and the field keeps the
            // resulting binding, not the raw view.
            ProgressTileBinding binding_headerBinding = ProgressTileBinding.bind(headerBinding);

            id = ViewIds.buttonPair;
            View contentBinding = ViewBindings.findChildViewById(rootView, id);
            if (contentBinding == null) {
                break missingId;
            }
            ButtonPairBinding binding_contentBinding = ButtonPairBinding.bind(contentBinding);

            // Uses the platform id android.R.id.list rather than an id from ViewIds;
            // getResourceName would report it under the android package.
            id = android.R.id.list;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ListScreenBinding((LinearLayout) rootView, binding_headerBinding,
                    binding_contentBinding, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

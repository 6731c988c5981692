/*
 * Inflates or binds an item with a hint text, an icon and a title under a LinearLayout root. Two
 * of its three ids are platform ids (android.R.id.hint and android.R.id.text1) and one is the
 * app's ViewIds.iconImage. bind looks them up in the order hint, icon, title and stops at the
 * first missing one with a NullPointerException naming its resource. inflate passes its freshly
 * inflated root through the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#textIconItem}.
 */
public final class TextIconItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found by the platform id android.R.id.hint.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Found by the platform id android.R.id.text1, not by an id named after the field.
     */
    @NonNull
    public final TextView titleText;

    private TextIconItemBinding(@NonNull LinearLayout root, @NonNull TextView hintText,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.root = root;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.textIconItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextIconItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = android.R.id.hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TextIconItemBinding((LinearLayout) rootView, hintText, iconImage, titleText);
        }
        // For a platform id, getResourceName returns a name in the android package, so the message
        // shows which namespace the missing view's id comes from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

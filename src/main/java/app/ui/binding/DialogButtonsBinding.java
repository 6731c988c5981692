/*
 * Binds a small dialog layout with an icon, a message and two buttons, exposing each as a typed
 * final field. inflate builds the layout and then delegates to bind. bind finds the four children
 * in a fixed order and fails on the first absent one, naming it in a NullPointerException. The
 * root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView messageText;

    /**
     * primaryButton and secondaryButton share a type, so only their position tells them apart.
     * Swapping them here or at the call in bind would compile and silently exchange the two
     * buttons.
     */
    private DialogButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at inflate time; attachment to it happens only
        // through the addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.dialogButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        // id always holds the most recently requested id, so after a break it names the first
        // child that was absent. For example, if both buttons exist but the message text does not,
        // the error names ViewIds.dialogMessageText.
        missingId: {
            id = ViewIds.dialogIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.dialogPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.dialogSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.dialogMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed.
            return new DialogButtonsBinding((LinearLayout) rootView, iconView, primaryButton, secondaryButton, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

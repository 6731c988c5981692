/*
 * Wraps a dialog layout rooted at a FrameLayout and exposes its title, message and confirm button
 * as typed fields. inflate builds the tree from LayoutIds.dialogMessage and hands it to bind. bind
 * finds the three children in order and throws on the first one that is absent. Callers either
 * inflate through this class or bind a root they already have.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogMessageBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    public final TextView titleText;
    public final TextView messageText;
    public final Button confirmButton;

    private DialogMessageBinding(FrameLayout rootLayout, TextView titleText, TextView messageText, Button confirmButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * The three lookups run in field order, so the reported id is the earliest absent one. The
     * FrameLayout cast happens last and fails with ClassCastException if the root is another type.
     */
    public static DialogMessageBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.dialogTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.dialogMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = ViewIds.dialogConfirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            return new DialogMessageBinding((FrameLayout) rootView, titleText, messageText, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attach set to false and adding the view afterwards lets the parent still
     * supply layout parameters, while attaching stays under this method's control. parent must be
     * non-null when attachToParent is true, since addView is called on it.
     */
    public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.dialogMessage, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

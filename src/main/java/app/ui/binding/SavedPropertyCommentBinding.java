/*
 * Binds a comment card whose root is a SavedPropertyOffPortalCommentView and exposes its title,
 * date, message, content layout and action button. bind finds the title, casts the root, then
 * finds the remaining four children in order, throwing on the first absent one. The root is stored
 * twice, as rootView for getRoot and as the public commentView, so both fields hold the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.core.adapters.viewHolders.SavedPropertyOffPortalCommentView;
import app.resources.ViewIds;

public final class SavedPropertyCommentBinding implements ViewBinding {
    private final SavedPropertyOffPortalCommentView rootView;

    public final TextView titleText;
    /**
     * Same object as rootView: a public typed handle to the root, which getRoot also returns.
     */
    public final SavedPropertyOffPortalCommentView commentView;
    public final TextView dateText;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    public final Button actionButton;

    private SavedPropertyCommentBinding(SavedPropertyOffPortalCommentView rootView, TextView titleText, SavedPropertyOffPortalCommentView commentView, TextView dateText, LinearLayout contentLayout, TextView messageText, Button actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.commentView = commentView;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    public SavedPropertyOffPortalCommentView getRoot() {
        return rootView;
    }

    /**
     * Example: with the message text absent, id equals ViewIds.savedMessage at the break, so the
     * exception names it and the action button lookup is skipped.
     */
    public static SavedPropertyCommentBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            // ViewIds.titleText is also required by InputFormBinding3.bind, so each of the two
            // layouts needs a child with this id.
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // This cast runs after the title lookup, so a missing title is reported before a wrong
            // root type. Any later absence is reported only after the cast has succeeded.
            SavedPropertyOffPortalCommentView commentView = (SavedPropertyOffPortalCommentView) rootView;
            id = ViewIds.savedDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = ViewIds.savedContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.savedMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = ViewIds.savedAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new SavedPropertyCommentBinding((SavedPropertyOffPortalCommentView) rootView, titleText, commentView, dateText, contentLayout, messageText, actionButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a list row rooted at a LinearLayout and keeps its three texts, action button, inner
 * content layout and image as typed fields. bind looks up all six children in order, throws on the
 * first absent one, and casts the root only when constructing the object. No inflate method is
 * given, so the row's root must be inflated elsewhere and passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class ListItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final Button actionButton;
    /**
     * Found as a child by ViewIds.listItemContent, so it is a different view from rootLayout.
     */
    public final LinearLayout contentLayout;
    public final ImageView imageView;

    private ListItemBinding(LinearLayout rootLayout, TextView titleText, TextView subtitleText, TextView detailText, Button actionButton, LinearLayout contentLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup stores its id in id before searching. So when detailText is absent, the
     * exception names ViewIds.listItemDetail and the button, content and image lookups are
     * skipped. A root that is not a LinearLayout is only detected at construction, after all six
     * children are found.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.listItemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.listItemSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ViewIds.listItemDetail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = ViewIds.listItemAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.listItemContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.listItemImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new ListItemBinding((LinearLayout) rootView, titleText, subtitleText, detailText, actionButton, contentLayout, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a LinearLayout row with an optional image and required title and subtitle texts. bind
 * accepts a root that lacks the image and stores null for it, but throws when either text view is
 * absent. inflate creates the tree from LayoutIds.imageText and passes it through the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageTextBinding4 implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView imageView;
    /**
     * Holds the root itself, so it is always the same object as rootLayout.
     */
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    private ImageTextBinding4(LinearLayout rootLayout, ImageView imageView, LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root cast runs before the title lookup, so a root of the wrong type fails with
     * ClassCastException before any missing-view error. id is never set to the image id, so the
     * message can only name the title or the subtitle.
     */
    public static ImageTextBinding4 bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            // The image is optional in this layout and may be null.
            ImageView imageView = ViewBindings.findChildViewById(rootView, ViewIds.imageTextImage);
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.imageTextTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.imageTextSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new ImageTextBinding4((LinearLayout) rootView, imageView, contentLayout, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true. Because bind runs after attaching, a
     * bind failure leaves the new view added to the parent.
     */
    public static ImageTextBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.imageText, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

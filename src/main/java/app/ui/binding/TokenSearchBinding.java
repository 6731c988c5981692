/*
 * Binds a search bar rooted at a LinearLayout: a search button, an icon, a token layout with its
 * auto-completion input, and a clear image. inflate builds it from LayoutIds.tokenSearch and
 * passes it to bind. bind finds the five children in order, throws on the first absent one, and
 * casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.appCompat.SupportButton;
import com.seltazo.component.tokenAutoComplete.AutoCompletionView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TokenSearchBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final SupportButton searchButton;
    public final ImageView iconImage;
    /**
     * Found as a child by its own id, so it is a separate view from rootLayout.
     */
    public final LinearLayout tokenLayout;
    public final AutoCompletionView tokenInput;
    public final ImageView clearImage;

    private TokenSearchBinding(LinearLayout rootLayout, SupportButton searchButton, ImageView iconImage, LinearLayout tokenLayout, AutoCompletionView tokenInput, ImageView clearImage) {
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.iconImage = iconImage;
        this.tokenLayout = tokenLayout;
        this.tokenInput = tokenInput;
        this.clearImage = clearImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Example: with the token input absent, id holds ViewIds.tokenInput at the break, the clear
     * image lookup is skipped, and the message names that id. If the id is not known to the root's
     * Resources, getResourceName throws Resources.NotFoundException instead.
     */
    public static TokenSearchBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.searchButton;
            SupportButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ViewIds.tokenLayout;
            LinearLayout tokenLayout = ViewBindings.findChildViewById(rootView, id);
            if (tokenLayout == null) {
                break missingId;
            }
            id = ViewIds.tokenInput;
            AutoCompletionView tokenInput = ViewBindings.findChildViewById(rootView, id);
            if (tokenInput == null) {
                break missingId;
            }
            id = ViewIds.clearImage;
            ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }
            return new TokenSearchBinding((LinearLayout) rootView, searchButton, iconImage, tokenLayout, tokenInput, clearImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true. Because bind runs after addView, a bind
     * failure leaves the inflated view attached to parent.
     */
    public static TokenSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.tokenSearch, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

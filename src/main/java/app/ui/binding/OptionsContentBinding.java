/*
 * Binds an OptionsContent root holding a header, three linear layouts, a close button and a
 * footer; the header and footer are included layouts wrapped by their own nested bindings. bind
 * resolves the children in order. It binds the header include first, then finds the three layouts
 * and the close button, then binds the footer include, and throws on the first absent view. The
 * root is cast to OptionsContent only when the object is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.view.OptionsContent;
import app.resources.ViewIds;

public final class OptionsContentBinding implements ViewBinding {
    private final OptionsContent rootView;

    /**
     * Created by FilterSearchResultsBinding.bind on the header include's root; the header's inner
     * views are reached through it.
     */
    public final FilterSearchResultsBinding headerBinding;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final ImageButton closeButton;
    /**
     * Created by SortButtonsBinding.bind on the footer include's root.
     */
    public final SortButtonsBinding footerBinding;

    private OptionsContentBinding(OptionsContent rootView, FilterSearchResultsBinding headerBinding, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, ImageButton closeButton, SortButtonsBinding footerBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.closeButton = closeButton;
        this.footerBinding = footerBinding;
    }

    @Override
    public OptionsContent getRoot() {
        return rootView;
    }

    public static OptionsContentBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.optionsHeader;
            // Only the include root is checked for null here. The header's inner views are
            // resolved by the nested bind, which runs before the remaining lookups, so if it
            // throws, it does so ahead of any missing layout or button below.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            FilterSearchResultsBinding headerBinding;
            if (headerView != null) {
                headerBinding = FilterSearchResultsBinding.bind(headerView);
            } else {
                break missingId;
            }
            id = ViewIds.optionsFirst;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = ViewIds.optionsSecond;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = ViewIds.optionsThird;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }
            id = ViewIds.optionsClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = ViewIds.optionsFooter;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            SortButtonsBinding footerBinding;
            if (footerView != null) {
                footerBinding = SortButtonsBinding.bind(footerView);
            } else {
                break missingId;
            }
            // A root that is not an OptionsContent passes all six lookups, including both nested
            // binds, and only then fails with ClassCastException.
            return new OptionsContentBinding((OptionsContent) rootView, headerBinding, firstLayout, secondLayout, thirdLayout, closeButton, footerBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

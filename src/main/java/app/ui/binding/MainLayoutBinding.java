/*
 * Binds the main screen layout: a LinearLayout root containing an app bar, a title text and an
 * included toolbar, whose own views are wrapped by a nested ToolbarFrameBinding. inflate builds
 * the tree from LayoutIds.mainLayout and passes it to bind. bind finds the app bar and the title,
 * then binds the included toolbar root, and throws on the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MainLayoutBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final AppBarLayout appBar;
    public final TextView titleText;
    /**
     * Built by ToolbarFrameBinding.bind from the include's root view, so the toolbar's inner views
     * are reached through this object rather than directly.
     */
    public final ToolbarFrameBinding includedBinding;

    private MainLayoutBinding(LinearLayout rootLayout, AppBarLayout appBar, TextView titleText, ToolbarFrameBinding includedBinding) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.titleText = titleText;
        this.includedBinding = includedBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static MainLayoutBinding bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = ViewIds.mainTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Only the include's root is checked here. Views inside it are resolved by the nested
            // bind, which runs before this object exists, so if it throws, no MainLayoutBinding is
            // returned.
            id = ViewIds.toolbarInclude;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            ToolbarFrameBinding includedBinding;
            if (toolbarView != null) {
                includedBinding = ToolbarFrameBinding.bind(toolbarView);
            } else {
                break missingId;
            }
            return new MainLayoutBinding((LinearLayout) rootView, appBar, titleText, includedBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent, so the inflated root gets no layout parameters from a parent and is
     * not attached.
     */
    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.mainLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

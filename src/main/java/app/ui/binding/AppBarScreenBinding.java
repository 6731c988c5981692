/*
 * Holds typed references to the views of a LinearLayout screen: an app bar, a toolbar, title and
 * subtitle text, a progress bar and a frame container. Both inflate methods end in bind, which can
 * also be given a root that is already inflated. bind looks up all six children by id and builds
 * the instance. The fields are final and point into the tree returned by getRoot, so the binding
 * is valid only while that tree is in use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtSubtitle;

    private AppBarScreenBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
                                @NonNull FrameLayout container, @NonNull ProgressBar progressBar,
                                @NonNull androidx.appcompat.widget.Toolbar toolbar,
                                @NonNull TextView title, @NonNull TextView txtSubtitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.title = title;
        this.txtSubtitle = txtSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarScreenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachToRoot
        // stays false so that inflate returns the layout's own root; bind needs that root, and
        // attaching with true would return the parent instead.
        View root = inflater.inflate(LayoutIds.appBarScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labelled block
        // leaves id naming the first view not found. Lookups stop at the first gap: a layout
        // missing both title and toolbar reports only title.
        missingId: {
            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.txtSubtitle;
            TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitle == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the view handed to bind is not a
            // LinearLayout.
            return new AppBarScreenBinding((LinearLayout) rootView, appBar, container, progressBar,
                    toolbar, title, txtSubtitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the view tree of the details panel layout and gives callers typed references to eleven of
 * its descendant views plus the root. inflate builds the tree from the layout resource and passes
 * it to bind; bind can also be called directly on a tree built elsewhere. bind looks up each
 * required child by id in a fixed order. It either returns a fully populated instance or throws,
 * naming the first id it could not find. The class holds no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.component.appCompat.SupportButton;

public final class DetailsPanelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout root;
    
    public final RecyclerView listView;
    
    public final RecyclerView secondaryListView;
    
    public final LinearLayout headerLayout;
    
    public final NestedScrollView scrollView;
    
    public final ProgressBar progressBar;
    
    public final LinearLayout footerLayout;
    
    public final Button actionButton;
    
    public final SupportButton supportButton;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final TextView footerText;
    
    /**
     * Private so that instances come only from bind, which reaches this call only after every
     * lookup returned non-null.
     */
    private DetailsPanelBinding(
            LinearLayout root, 
            RecyclerView listView, 
            RecyclerView secondaryListView, 
            LinearLayout headerLayout, 
            NestedScrollView scrollView, 
            ProgressBar progressBar, 
            LinearLayout footerLayout, 
            Button actionButton, 
            SupportButton supportButton, 
            TextView titleText, 
            TextView subtitleText, 
            TextView footerText) {
        this.root = root;
        this.listView = listView;
        this.secondaryListView = secondaryListView;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.supportButton = supportButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailsPanelBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching. When a break leaves this block, id
        // still names the view that was missing, so the code after the block can report it.
        missingId:
        {
            id = app.resources.ViewIds.listView;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing with that id is found.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.secondaryListView;
            RecyclerView secondaryListView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryListView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.detailsProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = app.resources.ViewIds.detailsFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = app.resources.ViewIds.detailsSupportButton;
            SupportButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = app.resources.ViewIds.detailsTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.detailsSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all eleven lookups succeed. A root of another
            // type fails here with ClassCastException rather than with the missing-view error.
            return new DetailsPanelBinding((LinearLayout) rootView, listView, secondaryListView,
                    headerLayout, scrollView, progressBar, footerLayout, actionButton, supportButton,
                    titleText, subtitleText, footerText);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break. getResourceName turns the stored numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with attachToRoot false, so parent, if given, only supplies layout parameters. The
     * view is then added by hand when attachToParent is true, which needs a non-null parent. bind
     * runs after any addView, so a missing view throws with the inflated tree already attached.
     */
    public static DetailsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.detailsPanel;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds a LinearLayout of nine views: three text views, two buttons, an image, a SupportButton, a
 * toolbar and a tabs frame. inflate builds the layout from LayoutIds.supportButtons under an
 * optional parent, attaches it on request and hands the root to bind. bind runs nine lookups in a
 * fixed order and builds the binding only if every one succeeds. The constructor's argument order
 * follows that lookup order rather than the field declarations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.seltazo.component.appCompat.SupportButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agentEmail;

    @NonNull
    public final Button agentMoreDetails;

    @NonNull
    public final TextView agentName;

    @NonNull
    public final Button btnInnovLP;

    @NonNull
    public final SupportButton callButton;

    /**
     * This field is typed as an ImageView, so the cast in bind requires the view under
     * ViewIds.containerPadding to be an ImageView.
     */
    @NonNull
    public final ImageView containerPadding;

    @NonNull
    public final FrameLayout containerTabs;

    /**
     * This field is filled from the shared ViewIds.toolbar id rather than from an id of its own.
     */
    @NonNull
    public final Toolbar filterToolbar;

    @NonNull
    public final TextView trustedPartner;

    private SupportButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView agentEmail,
        @NonNull TextView agentName, @NonNull Button agentMoreDetails, @NonNull Button btnInnovLP,
        @NonNull ImageView containerPadding, @NonNull SupportButton callButton, @NonNull
        TextView trustedPartner, @NonNull Toolbar filterToolbar, @NonNull FrameLayout containerTabs)
        {
        this.rootView = rootView;
        this.agentEmail = agentEmail;
        this.agentName = agentName;
        this.agentMoreDetails = agentMoreDetails;
        this.btnInnovLP = btnInnovLP;
        this.containerPadding = containerPadding;
        this.callButton = callButton;
        this.trustedPartner = trustedPartner;
        this.filterToolbar = filterToolbar;
        this.containerTabs = containerTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportButtonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when one is given, is passed only so the inflater can build layout params.
        // Attaching is done afterwards so that bind receives this layout's root rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.supportButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportButtonsBinding bind(@NonNull View rootView) {
        int id;
        // All nine lookups share one id variable. The assignment just before each lookup keeps id
        // pointing at the view being searched, and the error path after the block reads that
        // value.
        missingId: {
            id = ViewIds.agentEmail;
            TextView agentEmail = ViewBindings.findChildViewById(rootView, id);
            if (agentEmail == null) {
                break missingId;
            }

            id = ViewIds.agentName;
            TextView agentName = ViewBindings.findChildViewById(rootView, id);
            if (agentName == null) {
                break missingId;
            }

            id = ViewIds.agentMoreDetails;
            Button agentMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (agentMoreDetails == null) {
                break missingId;
            }

            id = ViewIds.btnInnovLP;
            Button btnInnovLP = ViewBindings.findChildViewById(rootView, id);
            if (btnInnovLP == null) {
                break missingId;
            }

            id = ViewIds.containerPadding;
            ImageView containerPadding = ViewBindings.findChildViewById(rootView, id);
            if (containerPadding == null) {
                break missingId;
            }

            id = ViewIds.callButton;
            // SupportButton is a custom view type, so a plain Button under ViewIds.callButton
            // would fail this assignment with ClassCastException.
            SupportButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = ViewIds.trustedPartner;
            TextView trustedPartner = ViewBindings.findChildViewById(rootView, id);
            if (trustedPartner == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
            if (filterToolbar == null) {
                break missingId;
            }

            id = ViewIds.containerTabs;
            FrameLayout containerTabs = ViewBindings.findChildViewById(rootView, id);
            if (containerTabs == null) {
                break missingId;
            }

            // The arguments are passed in constructor order: the two texts, the two buttons, the
            // image, the call button, the partner text, the toolbar and the tabs frame.
            return new SupportButtonsBinding((LinearLayout) rootView, agentEmail, agentName,
                    agentMoreDetails, btnInnovLP, containerPadding, callButton, trustedPartner,
                    filterToolbar, containerTabs);
        }
        // For example, if the first seven views exist but no toolbar does, id is ViewIds.toolbar
        // and containerTabs is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

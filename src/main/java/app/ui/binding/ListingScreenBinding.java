/*
 * Binds the whole listing screen, holding custom prompt, tutorial, ad and scroll views alongside
 * four nested panel bindings. inflate builds the layout and delegates to bind. bind resolves every
 * child by id in a fixed order, wrapping each panel subtree in its own binding as soon as it is
 * found. The first absent child ends the process with a NullPointerException naming its id.
 * Callers get one object whose public fields reach every required part of the screen, with the
 * LinearLayout root available through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.seltazo.view.impl.DirectionDetectableScrollView;
import com.seltazo.view.impl.EnjoyAppPromptView;
import com.seltazo.view.impl.PrivateListingAdView;
import com.seltazo.view.impl.ReportListingTutorialTile;
import com.seltazo.view.impl.UpgradeAppPromptView;

/**
 * View binding for {@link LayoutIds#listingScreen}.
 */
public final class ListingScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom prompt view itself, so the layout must declare that class at this id; a
     * plain view there fails the typed assignment in bind.
     */
    @NonNull
    public final EnjoyAppPromptView enjoyAppPrompt;

    /**
     * A nested binding over the agent panel subtree, which gives access to that panel's own fields
     * through this one.
     */
    @NonNull
    public final AgentPanelBinding agentPanel;

    @NonNull
    public final UpgradeAppPromptView upgradeAppPrompt;

    @NonNull
    public final RootPanelBinding headerPanel;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final SectionPanelBinding sectionPanel;

    @NonNull
    public final ContainerBinding contactPanel;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final DirectionDetectableScrollView directionScrollView;

    @NonNull
    public final ReportListingTutorialTile tutorialTile;

    @NonNull
    public final PrivateListingAdView privateAdView;

    /**
     * Argument order follows lookup order in bind, and the two LinearLayouts, detailsLayout and
     * footerLayout, can only be told apart by position.
     */
    private ListingScreenBinding(@NonNull LinearLayout rootView,
            @NonNull EnjoyAppPromptView enjoyAppPrompt, @NonNull AgentPanelBinding agentPanel,
            @NonNull UpgradeAppPromptView upgradeAppPrompt, @NonNull RootPanelBinding headerPanel,
            @NonNull LinearLayout detailsLayout, @NonNull SectionPanelBinding sectionPanel,
            @NonNull ContainerBinding contactPanel, @NonNull LinearLayout footerLayout,
            @NonNull DirectionDetectableScrollView directionScrollView,
            @NonNull ReportListingTutorialTile tutorialTile,
            @NonNull PrivateListingAdView privateAdView) {
        this.rootView = rootView;
        this.enjoyAppPrompt = enjoyAppPrompt;
        this.agentPanel = agentPanel;
        this.upgradeAppPrompt = upgradeAppPrompt;
        this.headerPanel = headerPanel;
        this.detailsLayout = detailsLayout;
        this.sectionPanel = sectionPanel;
        this.contactPanel = contactPanel;
        this.footerLayout = footerLayout;
        this.directionScrollView = directionScrollView;
        this.tutorialTile = tutorialTile;
        this.privateAdView = privateAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListingScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; it is not attached here.
        View root = inflater.inflate(LayoutIds.listingScreen, parent, false);
        if (attachToParent) {
            // Attachment needs a non-null parent, because addView is called on it directly
            // whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListingScreenBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        // Every lookup first stores its id, so a break carries the failing id out of the block.
        // For example, if the scroll view is absent but everything before it exists, the message
        // names ViewIds.directionScrollView.
        missingId: {
            id = ViewIds.enjoyAppPrompt;
            EnjoyAppPromptView enjoyAppPrompt = ViewBindings.findChildViewById(rootView, id);
            if (enjoyAppPrompt == null) {
                break missingId;
            }

            id = ViewIds.agentPanel;
            View agentPanel = ViewBindings.findChildViewById(rootView, id);
            if (agentPanel == null) {
                break missingId;
            }
            // Nested panels are bound right after they are found, so an exception from a panel's
            // own bind is raised before later siblings are checked.
            AgentPanelBinding binding_agentPanel = AgentPanelBinding.bind(agentPanel);

            id = ViewIds.upgradeAppPrompt;
            UpgradeAppPromptView upgradeAppPrompt = ViewBindings.findChildViewById(rootView, id);
            if (upgradeAppPrompt == null) {
                break missingId;
            }

            id = ViewIds.headerPanel;
            View headerPanel = ViewBindings.findChildViewById(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }
            RootPanelBinding binding_headerPanel = RootPanelBinding.bind(headerPanel);

            id = ViewIds.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.sectionPanel;
            View sectionPanel = ViewBindings.findChildViewById(rootView, id);
            if (sectionPanel == null) {
                break missingId;
            }
            SectionPanelBinding binding_sectionPanel = SectionPanelBinding.bind(sectionPanel);

            id = ViewIds.contactPanel;
            View contactPanel = ViewBindings.findChildViewById(rootView, id);
            if (contactPanel == null) {
                break missingId;
            }
            ContainerBinding binding_contactPanel = ContainerBinding.bind(contactPanel);

            // The footer uses its own listing-specific id, which keeps it separate from footer ids
            // used by other layouts.
            id = ViewIds.listingFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.directionScrollView;
            DirectionDetectableScrollView directionScrollView = ViewBindings.findChildViewById(rootView, id);
            if (directionScrollView == null) {
                break missingId;
            }

            id = ViewIds.reportListingTutorialTile;
            ReportListingTutorialTile tutorialTile = ViewBindings.findChildViewById(rootView, id);
            if (tutorialTile == null) {
                break missingId;
            }

            id = ViewIds.privateListingAdView;
            PrivateListingAdView privateAdView = ViewBindings.findChildViewById(rootView, id);
            if (privateAdView == null) {
                break missingId;
            }

            // All four nested bindings and seven views are ready at this point. Only the cast of
            // the root to LinearLayout can still fail.
            return new ListingScreenBinding((LinearLayout) rootView, enjoyAppPrompt, binding_agentPanel, upgradeAppPrompt, binding_headerPanel, detailsLayout, binding_sectionPanel, binding_contactPanel, footerLayout, directionScrollView, tutorialTile, privateAdView);
        }
        // Reached only via a break, and it reports the single id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

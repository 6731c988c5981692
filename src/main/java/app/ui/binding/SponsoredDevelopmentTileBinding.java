/*
 * Binds a sponsored development tile whose root is a custom tile view containing two sub-layouts,
 * a header and a detail block, each wrapped in its own binding. bind looks up the header first and
 * the detail second, binding each as soon as it is found. A missing sub-layout stops binding with
 * a NullPointerException naming its id. There is no inflate method, so callers pass a view they
 * already hold.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.seltazo.core.adapters.viewHolders.SponsoredPremiumDevelopmentTileView;

public final class SponsoredDevelopmentTileBinding implements ViewBinding {
    @NonNull
    private final SponsoredPremiumDevelopmentTileView rootView;

    @NonNull
    public final SponsoredLabelBinding detailBlock;

    @NonNull
    public final PremiumDevelopmentTileBinding headerBlock;

    /**
     * Parameters take the header before the detail, the reverse of the field order. The two
     * binding types differ, so a swapped call would not compile.
     */
    private SponsoredDevelopmentTileBinding(
            @NonNull SponsoredPremiumDevelopmentTileView rootView,
            @NonNull PremiumDevelopmentTileBinding headerBlock,
            @NonNull SponsoredLabelBinding detailBlock) {
        this.rootView = rootView;
        this.detailBlock = detailBlock;
        this.headerBlock = headerBlock;
    }

    @Override
    @NonNull
    public SponsoredPremiumDevelopmentTileView getRoot() {
        return rootView;
    }

    @NonNull
    public static SponsoredDevelopmentTileBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = ViewIds.sponsoredHeader;
            View headerBlock = ViewBindings.findChildViewById(rootView, id);
            if (headerBlock == null) {
                break missingId;
            }
            // The header's own bind runs before the detail is searched, so any error it raises
            // comes first.
            PremiumDevelopmentTileBinding binding_headerBlock = PremiumDevelopmentTileBinding.bind(headerBlock);

            id = ViewIds.sponsoredDetail;
            View detailBlock = ViewBindings.findChildViewById(rootView, id);
            if (detailBlock == null) {
                break missingId;
            }
            SponsoredLabelBinding binding_detailBlock = SponsoredLabelBinding.bind(detailBlock);

            // The root cast is the last step; if it fails, it fails only after both nested
            // bindings were built.
            return new SponsoredDevelopmentTileBinding((SponsoredPremiumDevelopmentTileView) rootView, binding_headerBlock, binding_detailBlock);
        }
        // id is whichever of the two sub-layout ids was searched last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

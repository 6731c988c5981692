/*
 * Binds a group tile whose root is a custom listing tile view containing two sub-layouts, a header
 * and a detail block. Each sub-layout is found by id and then wrapped by its own binding, so this
 * object exposes nested bindings rather than raw views. bind stops at the first missing child with
 * a NullPointerException naming its id. There is no inflate method, so callers must pass an
 * existing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.seltazo.core.adapters.viewHolders.GroupBoostedListingTileView;

public final class GroupBoostedTileBinding implements ViewBinding {
    @NonNull
    private final GroupBoostedListingTileView rootView;

    @NonNull
    public final BoostedListingTileBinding detailBlock;

    @NonNull
    public final GroupHeaderBinding headerBlock;

    /**
     * The parameter order here, header then detail, differs from the field order above. The call
     * in bind follows this parameter order, and because the two types differ, a swap there would
     * not compile.
     */
    private GroupBoostedTileBinding(@NonNull GroupBoostedListingTileView rootView,
            @NonNull GroupHeaderBinding headerBlock,
            @NonNull BoostedListingTileBinding detailBlock) {
        this.rootView = rootView;
        this.detailBlock = detailBlock;
        this.headerBlock = headerBlock;
    }

    @Override
    @NonNull
    public GroupBoostedListingTileView getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBoostedTileBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        missingId: {
            id = ViewIds.groupBoostedHeader;
            View headerBlock = ViewBindings.findChildViewById(rootView, id);
            if (headerBlock == null) {
                break missingId;
            }
            // The header is bound before the detail view is even looked up, so any failure inside
            // the header's own bind comes first.
            GroupHeaderBinding binding_headerBlock = GroupHeaderBinding.bind(headerBlock);

            id = ViewIds.groupBoostedDetail;
            View detailBlock = ViewBindings.findChildViewById(rootView, id);
            if (detailBlock == null) {
                break missingId;
            }
            BoostedListingTileBinding binding_detailBlock = BoostedListingTileBinding.bind(detailBlock);

            return new GroupBoostedTileBinding((GroupBoostedListingTileView) rootView, binding_headerBlock, binding_detailBlock);
        }
        // id holds whichever of the two ids was being looked up when the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

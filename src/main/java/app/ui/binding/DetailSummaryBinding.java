/*
 * Wraps an already-inflated summary layout so callers reach its child views and nested bindings
 * through typed fields instead of repeated lookups. A caller either uses inflate, which builds the
 * layout and then calls bind, or calls bind on a view it already has. bind looks up each required
 * child by id, in a fixed order, and wraps four subtree roots in their own bindings. The first
 * child it cannot find stops the whole binding with a NullPointerException naming that id. The
 * resulting object holds only final references and adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DetailSummaryBinding implements ViewBinding {
    /**
     * The view that getRoot hands back; bind fills it by casting the same view it searched, so the
     * layout's top element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Holds a nested binding rather than a view: bind finds the child view first and then passes
     * it to SearchDetailsBinding.bind, so that binding's fields are available here too.
     */
    @NonNull
    public final SearchDetailsBinding priceBlock;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout featuresLayout;

    @NonNull
    public final TwoTextBinding ownerBlock;

    @NonNull
    public final OptionsBinding statsBlock;

    @NonNull
    public final ProgressTileBinding mapBlock;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TabSortButtonBinding notesBlock;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Arguments are matched only by position, and several share a type (titleText and subtitleText
     * are TextViews, featuresLayout and footerLayout are LinearLayouts). Swapping two of them at
     * the call in bind would still compile but would wire the wrong views.
     */
    private DetailSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull SearchDetailsBinding priceBlock, @NonNull Button actionButton,
            @NonNull TextView subtitleText, @NonNull LinearLayout featuresLayout,
            @NonNull TwoTextBinding ownerBlock, @NonNull OptionsBinding statsBlock,
            @NonNull ProgressTileBinding mapBlock, @NonNull RecyclerView photoList,
            @NonNull TabSortButtonBinding notesBlock, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceBlock = priceBlock;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.featuresLayout = featuresLayout;
        this.ownerBlock = ownerBlock;
        this.statsBlock = statsBlock;
        this.mapBlock = mapBlock;
        this.photoList = photoList;
        this.notesBlock = notesBlock;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params from
        // the parent without adding the view to it. The explicit addView below then performs the
        // attach only when asked.
        View root = inflater.inflate(LayoutIds.detailSummary, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and it calls parent directly, so a
            // caller asking for attachment has to pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSummaryBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below.
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id holding exactly
        // the view that was not found. For example, if the title is present but the price block is
        // absent, id equals ViewIds.summaryPriceBlock when control reaches the error below.
        missingId: {
            id = ViewIds.summaryTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.summaryPriceBlock;
            View priceBlock = ViewBindings.findChildViewById(rootView, id);
            if (priceBlock == null) {
                break missingId;
            }
            // The nested bind runs as soon as its root is found and before any later lookup.
            // Anything that nested call throws therefore surfaces ahead of a missing view further
            // down this list.
            SearchDetailsBinding binding_priceBlock = SearchDetailsBinding.bind(priceBlock);

            id = ViewIds.summaryActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.summarySubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.summaryFeaturesLayout;
            LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
            if (featuresLayout == null) {
                break missingId;
            }

            id = ViewIds.summaryOwnerBlock;
            View ownerBlock = ViewBindings.findChildViewById(rootView, id);
            if (ownerBlock == null) {
                break missingId;
            }
            TwoTextBinding binding_ownerBlock = TwoTextBinding.bind(ownerBlock);

            id = ViewIds.summaryStatsBlock;
            View statsBlock = ViewBindings.findChildViewById(rootView, id);
            if (statsBlock == null) {
                break missingId;
            }
            OptionsBinding binding_statsBlock = OptionsBinding.bind(statsBlock);

            id = ViewIds.summaryMapBlock;
            View mapBlock = ViewBindings.findChildViewById(rootView, id);
            if (mapBlock == null) {
                break missingId;
            }
            ProgressTileBinding binding_mapBlock = ProgressTileBinding.bind(mapBlock);

            id = ViewIds.summaryPhotoList;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            id = ViewIds.summaryNotesBlock;
            View notesBlock = ViewBindings.findChildViewById(rootView, id);
            if (notesBlock == null) {
                break missingId;
            }
            TabSortButtonBinding binding_notesBlock = TabSortButtonBinding.bind(notesBlock);

            id = ViewIds.summaryFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast happens only after every child has been found, so a root of another type
            // fails here with a ClassCastException rather than with the missing-view message.
            return new DetailSummaryBinding((LinearLayout) rootView, titleText, binding_priceBlock, actionButton, subtitleText, featuresLayout, binding_ownerBlock, binding_statsBlock, binding_mapBlock, photoList, binding_notesBlock, footerLayout);
        }
        // Reached only through a break. The id is turned back into its resource name so the
        // message names the layout entry that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

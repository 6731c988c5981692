/*
 * Binds a RelativeLayout card holding three TextViews, two LinearLayouts, two FrameLayouts, three
 * custom image views and one nested TextGridBinding. bind walks eleven required child IDs in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming it.
 * Otherwise it wraps the root and every found view in one instance with final fields. There is no
 * inflate method, so the layout must already be inflated before bind is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GalleryBinding implements ViewBinding {
    private final android.widget.RelativeLayout rootView;

    public final android.widget.TextView developmentName;

    public final android.widget.LinearLayout detailsArea;

    public final android.widget.LinearLayout badgeContainer;

    /**
     * Filled from the child with ViewIds.galleryTextGrid, wrapped by TextGridBinding.bind. The
     * views inside it are reached through this nested binding rather than through fields here.
     */
    public final TextGridBinding priceSection;

    public final android.widget.TextView suburbName;

    public final android.widget.TextView textView3;

    public final android.widget.FrameLayout frameLayout;

    /**
     * developmentImage, developerLogo and customImageView3 come from ViewIds.galleryImage,
     * galleryImage2 and galleryImage3, and each must be the custom image class for its cast to
     * succeed.
     */
    public final com.seltazo.view.impl.image.CustomImageView developmentImage;

    public final com.seltazo.view.impl.image.CustomImageView developerLogo;

    public final android.widget.FrameLayout frameLayout2;

    public final com.seltazo.view.impl.image.CustomImageView customImageView3;

    /**
     * Private, so only bind creates instances. Argument order in bind must match this parameter
     * order: the two FrameLayout and three image parameters share types, so a swap would compile
     * and silently mix up the fields.
     */
    private GalleryBinding(android.widget.RelativeLayout root,
            android.widget.TextView developmentName,
            android.widget.LinearLayout detailsArea,
            android.widget.LinearLayout badgeContainer,
            TextGridBinding priceSection,
            android.widget.TextView suburbName,
            android.widget.TextView textView3,
            android.widget.FrameLayout frameLayout,
            com.seltazo.view.impl.image.CustomImageView developmentImage,
            com.seltazo.view.impl.image.CustomImageView developerLogo,
            android.widget.FrameLayout frameLayout2,
            com.seltazo.view.impl.image.CustomImageView customImageView3) {
        this.rootView = root;
        this.developmentName = developmentName;
        this.detailsArea = detailsArea;
        this.badgeContainer = badgeContainer;
        this.priceSection = priceSection;
        this.suburbName = suburbName;
        this.textView3 = textView3;
        this.frameLayout = frameLayout;
        this.developmentImage = developmentImage;
        this.developerLogo = developerLogo;
        this.frameLayout2 = frameLayout2;
        this.customImageView3 = customImageView3;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Casts root to RelativeLayout only after all children are found, so a wrong root type gives
     * ClassCastException rather than the missing-view error. viewId always holds the ID of the
     * lookup in progress. For example, if the second custom image is absent, the throw reports
     * ViewIds.galleryImage2, and the frame and image after it are never searched.
     */
    public static GalleryBinding bind(View root) {
        int viewId = ViewIds.galleryText;
        // Lookups go through ViewBindings.findChildViewById, which searches below root rather than
        // root itself and returns null when the ID is not found.
        android.widget.TextView developmentName = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
        if (developmentName != null) {
            viewId = ViewIds.galleryLayout;
            android.widget.LinearLayout detailsArea = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (detailsArea != null) {
                viewId = ViewIds.galleryLayout2;
                android.widget.LinearLayout badgeContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                if (badgeContainer != null) {
                    viewId = ViewIds.galleryTextGrid;
                    View details_labels = ViewBindings.findChildViewById(root, viewId);
                    if (details_labels != null) {
                        // The nested binding is created as soon as its view is found, before the
                        // remaining lookups, so its bind runs even if a later view turns out to be
                        // missing.
                        TextGridBinding detailsLabels = TextGridBinding.bind(details_labels);
                        viewId = ViewIds.galleryText2;
                        android.widget.TextView suburbName = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                        if (suburbName != null) {
                            viewId = ViewIds.galleryText3;
                            android.widget.TextView textView3 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                            if (textView3 != null) {
                                viewId = ViewIds.galleryFrame;
                                android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) ViewBindings.findChildViewById(root, viewId);
                                if (frameLayout != null) {
                                    viewId = ViewIds.galleryImage;
                                    com.seltazo.view.impl.image.CustomImageView developmentImage = (com.seltazo.view.impl.image.CustomImageView) ViewBindings.findChildViewById(root, viewId);
                                    if (developmentImage != null) {
                                        viewId = ViewIds.galleryImage2;
                                        com.seltazo.view.impl.image.CustomImageView developerLogo = (com.seltazo.view.impl.image.CustomImageView) ViewBindings.findChildViewById(root, viewId);
                                        if (developerLogo != null) {
                                            viewId = ViewIds.galleryFrame2;
                                            android.widget.FrameLayout frameLayout2 = (android.widget.FrameLayout) ViewBindings.findChildViewById(root, viewId);
                                            if (frameLayout2 != null) {
                                                viewId = ViewIds.galleryImage3;
                                                com.seltazo.view.impl.image.CustomImageView customImageView3 = (com.seltazo.view.impl.image.CustomImageView) ViewBindings.findChildViewById(root, viewId);
                                                if (customImageView3 != null) {
                                                    // The local detailsLabels fills the priceSection
                                                    // field purely by its position in the argument list.
                                                    return new GalleryBinding((android.widget.RelativeLayout) root, developmentName, detailsArea, badgeContainer, detailsLabels, suburbName, textView3, frameLayout, developmentImage, developerLogo, frameLayout2, customImageView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs. getResourceName converts viewId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}

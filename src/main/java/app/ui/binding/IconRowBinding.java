/*
 * Binds a LinearLayout row of five text and image pairs into final public fields, looking them up
 * alternately, text then image. bind is the only way to get an instance. It searches below the
 * given root for each required ID in order and either returns a filled binding or throws a
 * NullPointerException naming the first ID not found. Unlike the toolbar and button bar bindings
 * it cannot inflate anything, so callers pass a tree that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class IconRowBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    /**
     * Found with ViewIds.iconRowText, the first lookup in bind. The later pairs follow the same
     * text-then-image order, with the number suffix rising to five.
     */
    public final android.widget.TextView textView;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView textView2;

    public final android.widget.ImageView imageView2;

    public final android.widget.TextView textView3;

    /**
     * Found with ViewIds.iconRowImage3, the middle image. It is searched only if both earlier
     * pairs and textView3 were found.
     */
    public final android.widget.ImageView imageView3;

    public final android.widget.TextView textView4;

    public final android.widget.ImageView imageView4;

    public final android.widget.TextView textView5;

    public final android.widget.ImageView imageView5;

    /**
     * Holds the root instance itself rather than a looked-up child, so no ID is searched for it
     * and bind can never fail because of it.
     */
    public final android.widget.LinearLayout linearLayout;

    /**
     * Private, so bind is the only caller. The five TextView and five ImageView parameters
     * alternate, and swapping two of the same type would compile yet bind the wrong views.
     */
    private IconRowBinding(android.widget.LinearLayout root,
            android.widget.TextView textView,
            android.widget.ImageView imageView,
            android.widget.TextView textView2,
            android.widget.ImageView imageView2,
            android.widget.TextView textView3,
            android.widget.ImageView imageView3,
            android.widget.TextView textView4,
            android.widget.ImageView imageView4,
            android.widget.TextView textView5,
            android.widget.ImageView imageView5,
            android.widget.LinearLayout linearLayout) {
        // Each reference is stored once in a final field, so callers read the views directly and
        // cannot replace them later.
        this.rootView = root;
        this.textView = textView;
        this.imageView = imageView;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.textView4 = textView4;
        this.imageView4 = imageView4;
        this.textView5 = textView5;
        this.imageView5 = imageView5;
        this.linearLayout = linearLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires root to be a LinearLayout, since the result casts it. Children are found with
     * ViewBindings.findChildViewById, which searches below the root rather than the root itself.
     * Example: if the fourth image is missing, viewId holds ViewIds.iconRowImage4 when control
     * falls out of the nesting, and the message is the fixed prefix plus that ID's resource name;
     * textView5 and imageView5 are never searched.
     */
    public static IconRowBinding bind(View root) {
        int viewId = ViewIds.iconRowText;
        android.widget.TextView textView = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
        if (textView != null) {
            viewId = ViewIds.iconRowImage;
            android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
            if (imageView != null) {
                viewId = ViewIds.iconRowText2;
                android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                if (textView2 != null) {
                    viewId = ViewIds.iconRowImage2;
                    android.widget.ImageView imageView2 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                    if (imageView2 != null) {
                        viewId = ViewIds.iconRowText3;
                        android.widget.TextView textView3 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                        if (textView3 != null) {
                            viewId = ViewIds.iconRowImage3;
                            android.widget.ImageView imageView3 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                            if (imageView3 != null) {
                                viewId = ViewIds.iconRowText4;
                                android.widget.TextView textView4 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                if (textView4 != null) {
                                    viewId = ViewIds.iconRowImage4;
                                    android.widget.ImageView imageView4 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                                    if (imageView4 != null) {
                                        viewId = ViewIds.iconRowText5;
                                        android.widget.TextView textView5 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                        if (textView5 != null) {
                                            viewId = ViewIds.iconRowImage5;
                                            android.widget.ImageView imageView5 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                                            if (imageView5 != null) {
                                                // The root layout is also exposed as its own field
                                                return new IconRowBinding(
                                                        (android.widget.LinearLayout) root,
                                                        textView,
                                                        imageView,
                                                        textView2,
                                                        imageView2,
                                                        textView3,
                                                        imageView3,
                                                        textView4,
                                                        imageView4,
                                                        textView5,
                                                        imageView5,
                                                        (android.widget.LinearLayout) root);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry form so the message is readable.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}

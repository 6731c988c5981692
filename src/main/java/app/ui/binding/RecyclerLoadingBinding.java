/*
 * Binds the recycler loading layout: a progress bar, an image, a title and a RecyclerView inside a
 * LinearLayout root. inflate builds the tree from the layout resource and passes it to bind. bind
 * checks the four children in order and throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

public final class RecyclerLoadingBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final ProgressBar progressBar;
    
    /**
     * Refers to the root itself, not a child, so getRoot and this field return the same
     * LinearLayout.
     */
    public final LinearLayout contentLayout;
    
    public final ImageView imageView;
    
    public final TextView titleText;
    
    public final RecyclerView recyclerView;
    
    private RecyclerLoadingBinding(
            LinearLayout root, 
            ProgressBar progressBar, 
            LinearLayout contentLayout, 
            ImageView imageView, 
            TextView titleText, 
            RecyclerView recyclerView) {
        this.root = root;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecyclerLoadingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = app.resources.ViewIds.recyclerProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Taken from rootView because findChildViewById searches only descendants. The cast
            // comes after the progress bar check but before the other three lookups. A root of
            // another type therefore throws ClassCastException before the image, title or list are
            // checked.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = app.resources.ViewIds.recyclerImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.recyclerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerLoadingBinding((LinearLayout) rootView, progressBar, contentLayout,
                    imageView, titleText, recyclerView);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, with id holding the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates without attaching, then calls addView itself when attachToParent is true, which
     * needs a non-null parent. Otherwise parent may be null.
     */
    public static RecyclerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.recyclerLoading;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

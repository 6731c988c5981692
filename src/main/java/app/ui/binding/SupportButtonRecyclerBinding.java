/*
 * Binds a LinearLayout root holding a title, a support button, a RecyclerView and a nested
 * progress tile. inflate creates the tree from the layout resource and passes it to bind. bind
 * checks the children in order and throws with the resource name of the first one it cannot find.
 * The tile is handled by ProgressTileBinding.bind, so its own progress bar and label must also
 * exist inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.appCompat.SupportButton;

import app.resources.resources;

public final class SupportButtonRecyclerBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final LinearLayout contentLayout;
    
    public final TextView titleText;
    
    public final SupportButton supportButton;
    
    /**
     * Built by ProgressTileBinding.bind on the view found under the tileBlock id, so
     * tileBlock.getRoot() is that view.
     */
    public final ProgressTileBinding tileBlock;
    
    public final RecyclerView recyclerView;
    
    private SupportButtonRecyclerBinding(
            LinearLayout root, 
            LinearLayout contentLayout, 
            TextView titleText, 
            SupportButton supportButton, 
            ProgressTileBinding tileBlock, 
            RecyclerView recyclerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.supportButton = supportButton;
        this.tileBlock = tileBlock;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SupportButtonRecyclerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = app.resources.ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = app.resources.ViewIds.tileTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.resources.ViewIds.supportButton;
            SupportButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = app.resources.ViewIds.tileBlock;
            View tileBlock = ViewBindings.findChildViewById(rootView, id);
            if (tileBlock == null) {
                break missingId;
            }
            // ProgressTileBinding.bind casts the tile to ProgressView and requires its progressBar
            // and progressLabelText children. If one is missing, it throws with that child's id
            // rather than tileBlock, and buttonRecyclerView is never searched.
            ProgressTileBinding tileBlockBinding = ProgressTileBinding.bind(tileBlock);

            id = app.resources.ViewIds.buttonRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new SupportButtonRecyclerBinding((LinearLayout) rootView, contentLayout, titleText,
                    supportButton, tileBlockBinding, recyclerView);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break in this method; id then names the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates detached and adds the view by hand only when attachToParent is true, which requires
     * a non-null parent. bind runs last, on the new tree.
     */
    public static SupportButtonRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.supportButtonRecycler;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

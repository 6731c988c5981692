/*
 * Binds a SizeFilterView root holding two spinner sub-blocks, one for the minimum and one for the
 * maximum, each wrapped in its own SizeSpinnerBinding. bind locates each sub-block by id and
 * throws with the missing id's name if either is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.resources;

import com.seltazo.view.impl.search.SizeFilterView;

public final class SizeFilterBinding implements ViewBinding {
    private final SizeFilterView root;
    
    /**
     * Same object as root.
     */
    public final SizeFilterView sizeFilterView;
    
    public final SizeSpinnerBinding minFilter;
    
    public final SizeSpinnerBinding maxFilter;
    
    private SizeFilterBinding(
            SizeFilterView root, 
            SizeFilterView sizeFilterView, 
            SizeSpinnerBinding minFilter, 
            SizeSpinnerBinding maxFilter) {
        this.root = root;
        this.sizeFilterView = sizeFilterView;
        this.minFilter = minFilter;
        this.maxFilter = maxFilter;
    }

    @Override
    public SizeFilterView getRoot() {
        return root;
    }

    public static SizeFilterBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before any child is checked.
            SizeFilterView sizeFilterView = (SizeFilterView) rootView;
            id = app.resources.ViewIds.minFilter;
            View minFilter = ViewBindings.findChildViewById(rootView, id);
            if (minFilter == null) {
                break missingId;
            }
            // This nested bind runs before maxFilter is looked up, so any exception it throws
            // surfaces first.
            SizeSpinnerBinding minFilterBinding = SizeSpinnerBinding.bind(minFilter);

            id = app.resources.ViewIds.maxFilter;
            View maxFilter = ViewBindings.findChildViewById(rootView, id);
            if (maxFilter == null) {
                break missingId;
            }
            SizeSpinnerBinding maxFilterBinding = SizeSpinnerBinding.bind(maxFilter);

            return new SizeFilterBinding((SizeFilterView) rootView, sizeFilterView, minFilterBinding,
                    maxFilterBinding);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // id is always assigned before any break, so it names the missing sub-block here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

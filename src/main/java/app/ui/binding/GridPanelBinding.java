/*
 * Inflates or binds the grid panel layout and holds eight required children under a LinearLayout
 * root: seven LinearLayout panels and one ImageView. bind looks them up one at a time, and the
 * first absent id aborts with a NullPointerException naming its resource. The constructor is
 * called only when all eight are found. Field declaration order, constructor parameter order and
 * lookup order all differ, so the positional arguments in bind must be kept in step with the
 * constructor signature when a child is added or removed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#gridPanel}.
 */
public final class GridPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The bound panels are second through eighth; no firstPanel is bound here.
     */
    @NonNull
    public final LinearLayout eighthPanel;

    @NonNull
    public final LinearLayout fifthPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final LinearLayout seventhPanel;

    @NonNull
    public final LinearLayout sixthPanel;

    @NonNull
    public final LinearLayout thirdPanel;

    /**
     * From ViewIds.gridImage, the second lookup in bind.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Parameters follow lookup order (second panel, image, then third to eighth), not field order.
     * Most of them are LinearLayouts, so swapped arguments would still compile but store the wrong
     * panel in a field.
     */
    private GridPanelBinding(@NonNull LinearLayout root, @NonNull LinearLayout secondPanel, @NonNull ImageView imageView,
            @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel,
            @NonNull LinearLayout fifthPanel, @NonNull LinearLayout sixthPanel,
            @NonNull LinearLayout seventhPanel, @NonNull LinearLayout eighthPanel) {
        this.root = root;
        this.eighthPanel = eighthPanel;
        this.fifthPanel = fifthPanel;
        this.fourthPanel = fourthPanel;
        this.secondPanel = secondPanel;
        this.seventhPanel = seventhPanel;
        this.sixthPanel = sixthPanel;
        this.thirdPanel = thirdPanel;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GridPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the layout's own root rather than the parent,
        // and bind casts that root to LinearLayout. attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.gridPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: with gridSecondPanel present and gridImage absent, id holds gridImage when
            // the break fires. The message then names that image resource, and no later panel is
            // looked up.
            id = ViewIds.gridSecondPanel;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = ViewIds.gridImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.gridThirdPanel;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = ViewIds.gridFourthPanel;
            LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = ViewIds.gridFifthPanel;
            LinearLayout fifthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fifthPanel == null) {
                break missingId;
            }

            id = ViewIds.gridSixthPanel;
            LinearLayout sixthPanel = ViewBindings.findChildViewById(rootView, id);
            if (sixthPanel == null) {
                break missingId;
            }

            id = ViewIds.gridSeventhPanel;
            LinearLayout seventhPanel = ViewBindings.findChildViewById(rootView, id);
            if (seventhPanel == null) {
                break missingId;
            }

            id = ViewIds.gridEighthPanel;
            LinearLayout eighthPanel = ViewBindings.findChildViewById(rootView, id);
            if (eighthPanel == null) {
                break missingId;
            }

            // All eight lookups passed, but the root must still be a LinearLayout or this cast
            // throws ClassCastException.
            return new GridPanelBinding((LinearLayout) rootView, secondPanel, imageView, thirdPanel,
                    fourthPanel, fifthPanel, sixthPanel, seventhPanel, eighthPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

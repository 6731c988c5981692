/*
 * Binds a form layout rooted at a LinearLayout: a title, an input view, two icons, a frame, two
 * supporting texts and two buttons. bind checks nine children in declaration order and throws on
 * the first absent one, so every field is non-null when it returns. The root is cast twice, once
 * into contentLayout early on and once for rootLayout at construction, and both casts yield the
 * same object. There is no inflate method, so callers supply an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.appCompat.SupportTextView;
import com.seltazo.component.view.InputTextView;
import app.resources.ViewIds;

public final class InputFormBinding3 implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView titleText;
    /**
     * Alias of rootLayout, set from the root view itself rather than found by id.
     */
    public final LinearLayout contentLayout;
    public final Button actionButton;
    public final InputTextView inputView;
    public final ImageView iconImage;
    public final FrameLayout frameLayout;
    public final ImageView secondIconImage;
    public final SupportTextView primaryText;
    public final SupportTextView secondaryText;
    public final Button secondButton;

    private InputFormBinding3(LinearLayout rootLayout, TextView titleText, LinearLayout contentLayout, Button actionButton, InputTextView inputView, ImageView iconImage, FrameLayout frameLayout, ImageView secondIconImage, SupportTextView primaryText, SupportTextView secondaryText, Button secondButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.inputView = inputView;
        this.iconImage = iconImage;
        this.frameLayout = frameLayout;
        this.secondIconImage = secondIconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Example: with the input view absent, id equals ViewIds.inputFormInput at the break, so the
     * exception text carries that resource's name and the icon, frame and later lookups never run.
     */
    public static InputFormBinding3 bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            // ViewIds.titleText is also required by SavedPropertyCommentBinding.bind, so the same
            // id is looked up in both layouts.
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Casting here, before the remaining lookups, means a root that is not a LinearLayout
            // throws ClassCastException even when later children are missing.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.inputFormAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.inputFormInput;
            // findChildViewById returns a generic type that is cast at this assignment, so a child
            // with this id but another view type fails with ClassCastException here rather than
            // with the missing-view error.
            InputTextView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }
            id = ViewIds.inputFormIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ViewIds.inputFormFrame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = ViewIds.inputFormSecondIcon;
            ImageView secondIconImage = ViewBindings.findChildViewById(rootView, id);
            if (secondIconImage == null) {
                break missingId;
            }
            id = ViewIds.inputFormPrimary;
            SupportTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = ViewIds.inputFormSecondary;
            SupportTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = ViewIds.inputFormSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            return new InputFormBinding3((LinearLayout) rootView, titleText, contentLayout, actionButton, inputView, iconImage, frameLayout, secondIconImage, primaryText, secondaryText, secondButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Inflates or binds the main screen and holds typed references to fourteen required children
 * beneath a LinearLayout root: frames, rows, buttons, texts, a toolbar and a progress bar. The
 * one-argument inflate delegates with no parent. The three-argument inflate inflates unattached,
 * adds the root to the parent if asked, then calls bind. bind checks the children one at a time in
 * field order, and the first missing id stops the scan with a NullPointerException naming that
 * resource, so a half-built binding never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#mainScreen}.
 */
public final class MainScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Bound from ViewIds.contentFrame; the field name and the id differ.
     */
    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * The AndroidX AppCompat Toolbar, not android.widget.Toolbar. The generic lookup casts to this
     * declared type, so a view of another class under this id throws ClassCastException in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout overlayFrame;

    private MainScreenBinding(@NonNull LinearLayout root, @NonNull FrameLayout headerFrame,
            @NonNull LinearLayout contentLayout, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull TextView footerText,
            @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout overlayFrame) {
        this.root = root;
        this.headerFrame = headerFrame;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.overlayFrame = overlayFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and no attach, so the root gets no parent-derived layout params and is not
     * added to any parent.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root itself, so bind gets the
        // LinearLayout even when a parent is supplied.
        View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if the toolbar is absent but the four earlier views exist, id equals
            // ViewIds.toolbar at the break and the message names that resource. titleText and
            // every later view are then never looked up.
            id = ViewIds.contentFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = ViewIds.screenContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.screenPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.screenSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ViewIds.secondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ViewIds.thirdRow;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            // The argument order matches the constructor, which matches the field order. Many
            // neighbouring arguments share a type, so a swap would still compile.
            return new MainScreenBinding((LinearLayout) rootView, headerFrame, contentLayout,
                    primaryButton, secondaryButton, toolbar, titleText, subtitleText, firstRow,
                    secondRow, thirdRow, footerText, footerLayout, progressBar, overlayFrame);
        }
        // Reached only through a break, when id holds the last id assigned, which is the one that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

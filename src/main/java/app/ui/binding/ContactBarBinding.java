/*
 * Binds a contact bar whose root view is itself the ListingBottomContactBarView. It exposes that
 * root twice, as root and as contactBar, together with its two required buttons. bind casts the
 * root first, then looks up the primary and secondary buttons in that order. The first one missing
 * stops the lookup and raises a NullPointerException naming its resource. There is no inflate
 * method, so callers bind a view tree they already hold.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.appCompat.SupportButton;
import com.seltazo.view.impl.result.ListingBottomContactBarView;

import app.resources.ViewIds;

/**
 * ViewBinding class for a layout whose root is a {@link ListingBottomContactBarView}.
 */
public final class ContactBarBinding implements ViewBinding {
    @NonNull
    private final ListingBottomContactBarView root;

    /**
     * Same object as root, kept as a separately named public field.
     */
    @NonNull
    public final ListingBottomContactBarView contactBar;

    @NonNull
    public final SupportButton primaryButton;

    @NonNull
    public final Button secondaryButton;

    private ContactBarBinding(@NonNull ListingBottomContactBarView root,
            @NonNull ListingBottomContactBarView contactBar,
            @NonNull SupportButton primaryButton, @NonNull Button secondaryButton) {
        this.root = root;
        this.contactBar = contactBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ListingBottomContactBarView getRoot() {
        return root;
    }

    @NonNull
    public static ContactBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before any missing button could be reported.
            ListingBottomContactBarView contactBar = (ListingBottomContactBarView) rootView;

            id = ViewIds.contactPrimaryButton;
            SupportButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.contactSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Passing contactBar twice is what makes getRoot() and contactBar the same instance.
            return new ContactBarBinding(contactBar, contactBar, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

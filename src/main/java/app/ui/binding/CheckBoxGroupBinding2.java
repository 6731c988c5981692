/*
 * Binds an already-built view tree whose root is a LinearLayout holding five check boxes, and
 * keeps typed references to them in final fields. The static bind method looks up each check box
 * by id in a fixed order. It stops at the first one not found and throws. Only after all five are
 * found does it cast the root and build the object. No inflate method exists here, so callers must
 * inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ViewIds;

public final class CheckBoxGroupBinding2 implements ViewBinding {
    private final LinearLayout rootLayout;

    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox fifthCheckBox;
    /**
     * Same object as the root: bind passes the cast root view both for this field and for
     * rootLayout.
     */
    public final LinearLayout contentLayout;

    private CheckBoxGroupBinding2(LinearLayout rootLayout, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Example: if the third check box is absent, id still holds ViewIds.checkBoxThird when the
     * block breaks, so the message names that resource and the fourth and fifth lookups never run.
     * A root that is not a LinearLayout fails with ClassCastException only after all five lookups
     * pass.
     */
    public static CheckBoxGroupBinding2 bind(View rootView) {
        int id;
        // A missing required child view breaks out of this block to the exception below.
        missingId: {
            id = ViewIds.checkBoxFirst;
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }
            id = ViewIds.checkBoxSecond;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }
            id = ViewIds.checkBoxThird;
            CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }
            id = ViewIds.checkBoxFourth;
            CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fourthCheckBox == null) {
                break missingId;
            }
            id = ViewIds.checkBoxFifth;
            CheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fifthCheckBox == null) {
                break missingId;
            }
            LinearLayout contentLayout = (LinearLayout) rootView;
            return new CheckBoxGroupBinding2((LinearLayout) rootView, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, contentLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Tracks whether a rebind is pending with one flag word, guarded by the instance lock. The
 * constructor and invalidateAll set it, executeBindings clears it, and hasPendingBindings reads
 * it. With no variables and no observed fields, a rebind only clears the flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding class of the fragment layout, in the form the data-binding compiler generates: the
 * root LinearLayout (tag "layout/fragment_0") and its TextView (tag "binding_1"). It has no
 * variables.
 */
public class FragmentBindingImpl extends FragmentBinding {
    /**
     * Starts with all bits set, so the binding already counts as pending before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views into an array: index 0 holds the layout and
        // index 1 the text view. The private constructor casts them to those types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // The tags were needed only so mapBindings could locate the views, and are cleared once
        // the views are held in fields.
        this.linearLayout.setTag(null);
        this.textView.setTag(null);
        // Records this binding on the root view so the data-binding library can return it for that
        // root later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every variable id is declined and callers always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

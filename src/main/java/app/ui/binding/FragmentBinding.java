/*
 * Abstract data-binding base for a layout with a linear layout and a text view; instances come
 * from the data binding library through inflateInternal using this layout resource. The
 * three-argument inflate fills in the library's default component and delegates to the
 * four-argument form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.resources.LayoutIds;

public abstract class FragmentBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;

    /**
     * bindingComponent, root and localFieldCount pass straight to ViewDataBinding, and the two
     * views are kept as public final fields for subclasses and callers.
     */
    protected FragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is looked up and the layout is inflated with it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Unlike the ViewBinding classes here, attachToParent is handed to the library rather than
        // handled with addView; the cast relies on inflateInternal returning an instance of this
        // type for LayoutIds.fragment.
        return (FragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment, parent, attachToParent,
                component);
    }
}

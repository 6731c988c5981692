package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the text item layout (text_item): a LinearLayout holding one TextView. It has no
 * variables and observes no fields.
 */
public abstract class BaseTextItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  protected BaseTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, TextView text) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Data-binding class for a LinearLayout item with one TextView and no bound variables. The public
 * constructor maps the tagged views into an array, hands them to the base class and marks the
 * binding dirty; executeBindings() has nothing to apply and only clears the flag that
 * hasPendingBindings() reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.R;

public class TextItemBinding extends BaseTextItemBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 of the array built by mapBindings holds the text view; slot 0 is the root, which is
    // why 2 is passed as the view count.
    sViewsWithIds.put(R.id.text, 1);
  }

  // Dirty Flag
  private  long dirtyFlags = -1L;

  public TextItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private TextItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (TextView) bindings[1]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // dirtyFlags starts at -1, so a new instance reports pending bindings even before
      // invalidateAll runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flag to 1 under the lock, then calls requestRebind() outside it. hasPendingBindings()
   * reports true until executeBindings()
   * clears the flag to 0.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}

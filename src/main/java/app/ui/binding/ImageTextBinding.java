package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the image and text layout.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. The annotations promise non-null, so subclasses must not
   * pass null views.
   */
  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Abstract. A subclass supplies the concrete binding and passes the three views in this order:
   * leadingIcon, trailingIcon, titleText. The first three arguments go unchanged to the
   * superclass.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldurCount,
      @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldurCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
  }

  /**
   * Inflates a new instance of this binding from the given {@code parent}.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view whose {@linkplain ViewGroup.LayoutParams layout parameters} are
   *     used to create the new view's.
   * @param attachToParent whether to add the newly created view to {@code parent} via
   *     {@link ViewGroup#addView(View)}.
   * @return a newly created {@code ImageTextBinding}.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new instance of this binding from the given {@code parent}.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view whose {@linkplain ViewGroup.LayoutParams layout parameters} are
   *     used to create the new view's.
   * @param attachToParent whether to add the newly created view to {@code parent} via
   *     {@link ViewGroup#addView(View)}.
   * @param component DataBinding component responsible for providing binding adapter
   *     implementations. This can often be {@code null}.
   * @return a newly created {@code ImageTextBinding}.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to ImageTextBinding. If the binding created for this layout were of
    // another type, the cast would fail with ClassCastException.
    return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, resources.Layouts.imageText, parent, attachToParent, component);
  }
}

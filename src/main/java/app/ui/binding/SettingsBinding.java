/*
 * Gives typed access to the fourteen required views of the settings layout: buttons, labels, two
 * switches and several row and section containers. A caller either inflates the layout, which
 * builds the view tree and then binds it, or binds an existing tree directly. bind checks each id
 * in the order the fields are declared and builds the binding only when every lookup returns a
 * view. Otherwise it throws an exception naming the first missing id, so a binding it returns is
 * always complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;

/**
 * Views of the settings screen (layout settings), in the form the view-binding compiler generates.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the given view to that type once all
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final Button themeButton;

  @NonNull
  public final TextView themeLabel;

  /**
   * Declared as SwitchCompat, so a view with this id of another class fails when the lookup result
   * is assigned rather than at use.
   */
  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final LinearLayout bannerRow;

  @NonNull
  public final LinearLayout permissionSection;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final TextView footer;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerRow,
      @NonNull Button logoutButton,
      @NonNull Button deleteAccountButton,
      @NonNull Button exportButton,
      @NonNull Button themeButton,
      @NonNull TextView themeLabel,
      @NonNull SwitchCompat notificationsSwitch,
      @NonNull SwitchCompat marketingSwitch,
      @NonNull Button infoButton,
      @NonNull LinearLayout bannerRow,
      @NonNull LinearLayout permissionSection,
      @NonNull LinearLayout contentSection,
      @NonNull LinearLayout detailRow,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.headerRow = headerRow;
    this.logoutButton = logoutButton;
    this.deleteAccountButton = deleteAccountButton;
    this.exportButton = exportButton;
    this.themeButton = themeButton;
    this.themeLabel = themeLabel;
    this.notificationsSwitch = notificationsSwitch;
    this.marketingSwitch = marketingSwitch;
    this.infoButton = infoButton;
    this.bannerRow = bannerRow;
    this.permissionSection = permissionSection;
    this.contentSection = contentSection;
    this.detailRow = detailRow;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout parameters suited to
    // that parent. Adding it is a separate step, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id it tried, so the message
    // below names exactly that view.
    missingId: {
      // Lookups follow the field order. With several views missing, only the first in this
      // sequence is reported.
      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.exportButton;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.themeButton;
      Button themeButton = ViewBindings.findChildViewById(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.themeLabel;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      // Each lookup is cast by its assignment. A view of the wrong class throws ClassCastException
      // here instead of reaching the missing-id path.
      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.marketingSwitch;
      SwitchCompat marketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.bannerRow;
      LinearLayout bannerRow = ViewBindings.findChildViewById(rootView, id);
      if (bannerRow == null) {
        break missingId;
      }

      id = R.id.permissionSection;
      LinearLayout permissionSection = ViewBindings.findChildViewById(rootView, id);
      if (permissionSection == null) {
        break missingId;
      }

      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.detailRow;
      LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The root cast comes last, so a missing child
      // is always reported before a wrong root type.
      return new SettingsBinding((LinearLayout) rootView, headerRow, logoutButton, deleteAccountButton, exportButton, themeButton, themeLabel, notificationsSwitch, marketingSwitch, infoButton, bannerRow, permissionSection, contentSection, detailRow, footer);
    }
    // Converts the failing numeric id into its resource name, so the exception text identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

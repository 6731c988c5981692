/*
 * Gives typed access to the calculator panel's 23 child views plus its LinearLayout root. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id in the same order
 * as the fields, stops at the first absent one and throws an exception naming it; otherwise it
 * returns an instance whose final fields never change. Every field is checked before construction,
 * so holders of a binding can use any field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.component.view.CalculatorInputTextView;

/**
 * Views of the bond and transfer cost calculator (layout calculator_input): the two amount inputs, the result labels and the actions, in the form the view-binding compiler generates.
 */
public final class CalculatorInputBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own input view type; bind fails with ClassCastException if the view under
   * R.id.input1 is of another class.
   */
  @NonNull
  public final CalculatorInputTextView input1;

  @NonNull
  public final CalculatorInputTextView input2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView caption;

  /**
   * Only bind calls this, after each of the 23 lookups has returned a view, so no argument is
   * null.
   */
  private CalculatorInputBinding(@NonNull LinearLayout rootView,
      @NonNull CalculatorInputTextView input1,
      @NonNull CalculatorInputTextView input2,
      @NonNull ProgressBar progress,
      @NonNull Button actionButton,
      @NonNull Button secondaryButton,
      @NonNull ImageView badge,
      @NonNull ImageView icon,
      @NonNull LinearLayout container,
      @NonNull TextView value,
      @NonNull LinearLayout detailsContainer,
      @NonNull TextView label1,
      @NonNull TextView label2,
      @NonNull TextView label3,
      @NonNull TextView label4,
      @NonNull TextView title,
      @NonNull TextView summary,
      @NonNull LinearLayout footer,
      @NonNull TextView amount,
      @NonNull TextView subtitle,
      @NonNull TextView footerText,
      @NonNull TextView note,
      @NonNull TextView hint,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.progress = progress;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.badge = badge;
    this.icon = icon;
    this.container = container;
    this.value = value;
    this.detailsContainer = detailsContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.title = title;
    this.summary = summary;
    this.footer = footer;
    this.amount = amount;
    this.subtitle = subtitle;
    this.footerText = footerText;
    this.note = note;
    this.hint = hint;
    this.caption = caption;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers get the root's layout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only serves to generate layout params. Attaching
    // is done separately, so the returned root is the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.calculator_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorInputBinding bind(@NonNull View rootView) {
    // Shared by every lookup: each step sets it before searching, so after a break it identifies
    // the view that was not found.
    int id;
    // Leaving this labelled block by break skips the constructor call and falls through to the
    // error path below.
    missingId: {
      id = R.id.input1;
      // The search covers the root's children and their descendants but not the root itself, so an
      // id placed on the root would count as missing.
      CalculatorInputTextView input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      CalculatorInputTextView input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Lookups go in declaration order; a layout missing both container and caption reports
      // container, since the search stops at the first gap.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new CalculatorInputBinding((LinearLayout) rootView, input1, input2, progress, actionButton, secondaryButton, badge, icon, container, value, detailsContainer, label1, label2, label3, label4, title, summary, footer, amount, subtitle, footerText, note, hint, caption);
    }
    // getResourceName turns the numeric id into its full name, so a missing caption gives a
    // message ending in id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is reported as a NullPointerException at bind time, never as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed, final references to 25 views inside a LinearLayout-rooted layout, so they
 * need no id lookups of their own. inflate builds the view tree, optionally adds it to a parent
 * and passes it to bind. bind searches the tree for each id in a fixed order and stops at the
 * first one it cannot find. Only a fully resolved tree reaches the private constructor, so every
 * public field of an existing binding holds a view. getRoot returns the same view bind received.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.seltazo.component.view.CalculatorInputTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding view for layout {@code app.resources.LayoutIds#m0}
 */
public final class CalculatorBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot; it is the very view passed to bind,
   * not a child found by id.
   */
  private final LinearLayout rootView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final CalculatorInputTextView firstInput;

  public final TextView fifthTextView;

  public final TextInputEditText editText;

  public final TextView sixthTextView;

  public final TextView seventhTextView;

  public final CalculatorInputTextView secondInput;

  public final TextView eighthTextView;

  public final TextView ninthTextView;

  public final LinearLayout firstLayout;

  public final Button firstButton;

  public final TextView tenthTextView;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final ProgressBar progressBar;

  public final Button secondButton;

  public final LinearLayout fourthLayout;

  public final LinearLayout fifthLayout;

  public final TextView eleventhTextView;

  public final ImageView imageView;

  public final TextView twelfthTextView;

  public final Slider slider;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument unchanged, and
   * because bind calls it only after every lookup succeeded, none of the 26 arguments is null on
   * that path.
   */
  private CalculatorBinding(LinearLayout rootView, TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, CalculatorInputTextView firstInput,
      TextView fifthTextView, TextInputEditText editText, TextView sixthTextView,
      TextView seventhTextView, CalculatorInputTextView secondInput, TextView eighthTextView,
      TextView ninthTextView, LinearLayout firstLayout, Button firstButton, TextView tenthTextView,
      LinearLayout secondLayout, LinearLayout thirdLayout, ProgressBar progressBar,
      Button secondButton, LinearLayout fourthLayout, LinearLayout fifthLayout,
      TextView eleventhTextView, ImageView imageView, TextView twelfthTextView,
      Slider slider) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstInput = firstInput;
    this.fifthTextView = fifthTextView;
    this.editText = editText;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.secondInput = secondInput;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.firstLayout = firstLayout;
    this.firstButton = firstButton;
    this.tenthTextView = tenthTextView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.progressBar = progressBar;
    this.secondButton = secondButton;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.eleventhTextView = eleventhTextView;
    this.imageView = imageView;
    this.twelfthTextView = twelfthTextView;
    this.slider = slider;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
   * to LinearLayout before building the object.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all 25 children or throws; there is no partial result. Each step assigns the id to i
   * before the lookup, so when a lookup returns null the nested ifs fall through with i still
   * naming that id for the error message. Adding a view means one more assignment, lookup and null
   * check in the chain, and one more constructor argument.
   */
  public static CalculatorBinding bind(View view) {
    // i must be reassigned before every lookup; a stale value would make the error name the wrong
    // view.
    int i=ViewIds.y;
    // The cast applies to the lookup result, so a view of another class under this id fails with
    // ClassCastException, while a missing view yields null and goes to the error path.
    TextView firstTextView=(TextView) ViewBindings.findChildViewById(view,i);
    if(firstTextView != null) {
      i=ViewIds.T;
      TextView secondTextView=(TextView) ViewBindings.findChildViewById(view,i);
      if(secondTextView != null) {
        i=ViewIds.W0;
        TextView thirdTextView=(TextView) ViewBindings.findChildViewById(view,i);
        if(thirdTextView != null) {
          i=ViewIds.a1;
          TextView fourthTextView=(TextView) ViewBindings.findChildViewById(view,i);
          if(fourthTextView != null) {
            i=ViewIds.e1;
            // Both calculator inputs are cast to CalculatorInputTextView, so the layout must hold
            // that class or a subclass at these ids.
            CalculatorInputTextView firstInput=(CalculatorInputTextView) ViewBindings.findChildViewById(view,i);
            if(firstInput != null) {
              i=ViewIds.f1;
              TextView fifthTextView=(TextView) ViewBindings.findChildViewById(view,i);
              if(fifthTextView != null) {
                i=ViewIds.g1;
                TextInputEditText editText=(TextInputEditText) ViewBindings.findChildViewById(view,i);
                if(editText != null) {
                  i=ViewIds.i1;
                  TextView sixthTextView=(TextView) ViewBindings.findChildViewById(view,i);
                  if(sixthTextView != null) {
                    i=ViewIds.j1;
                    TextView seventhTextView=(TextView) ViewBindings.findChildViewById(view,i);
                    if(seventhTextView != null) {
                      i=ViewIds.k1;
                      CalculatorInputTextView secondInput=(CalculatorInputTextView) ViewBindings.findChildViewById(view,i);
                      if(secondInput != null) {
                        i=ViewIds.n1;
                        TextView eighthTextView=(TextView) ViewBindings.findChildViewById(view,i);
                        if(eighthTextView != null) {
                          i=ViewIds.o1;
                          TextView ninthTextView=(TextView) ViewBindings.findChildViewById(view,i);
                          if(ninthTextView != null) {
                            i=ViewIds.r1;
                            LinearLayout firstLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                            if(firstLayout != null) {
                              i=ViewIds.D1;
                              Button firstButton=(Button) ViewBindings.findChildViewById(view,i);
                              if(firstButton != null) {
                                i=ViewIds.V3;
                                TextView tenthTextView=(TextView) ViewBindings.findChildViewById(view,i);
                                if(tenthTextView != null) {
                                  i=ViewIds.W3;
                                  LinearLayout secondLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                                  if(secondLayout != null) {
                                    i=ViewIds.K5;
                                    LinearLayout thirdLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                                    if(thirdLayout != null) {
                                      i=ViewIds.Lb;
                                      ProgressBar progressBar=(ProgressBar) ViewBindings.findChildViewById(view,i);
                                      if(progressBar != null) {
                                        i=ViewIds.ec;
                                        Button secondButton=(Button) ViewBindings.findChildViewById(view,i);
                                        if(secondButton != null) {
                                          i=ViewIds.Hc;
                                          LinearLayout fourthLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                                          if(fourthLayout != null) {
                                            i=ViewIds.fg;
                                            LinearLayout fifthLayout=(LinearLayout) ViewBindings.findChildViewById(view,i);
                                            if(fifthLayout != null) {
                                              i=ViewIds.hg;
                                              TextView eleventhTextView=(TextView) ViewBindings.findChildViewById(view,i);
                                              if(eleventhTextView != null) {
                                                i=ViewIds.ig;
                                                ImageView imageView=(ImageView) ViewBindings.findChildViewById(view,i);
                                                if(imageView != null) {
                                                  i=ViewIds.Vg;
                                                  TextView twelfthTextView=(TextView) ViewBindings.findChildViewById(view,i);
                                                  if(twelfthTextView != null) {
                                                    i=ViewIds.Wg;
                                                    Slider slider=(Slider) ViewBindings.findChildViewById(view,i);
                                                    if(slider != null) {
                                                      // The root is cast to LinearLayout only here, after
                                                      // all 25 lookups have passed; a root of another type
                                                      // throws ClassCastException rather than the
                                                      // missing-view error.
                                                      return new CalculatorBinding((LinearLayout) view,firstTextView,secondTextView,thirdTextView,fourthTextView,firstInput,fifthTextView,editText,sixthTextView,seventhTextView,secondInput,eighthTextView,ninthTextView,firstLayout,firstButton,tenthTextView,secondLayout,thirdLayout,progressBar,secondButton,fourthLayout,fifthLayout,eleventhTextView,imageView,twelfthTextView,slider);
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. Example: if the first nine views are found and
    // the lookup for ViewIds.k1 returns null, i still equals ViewIds.k1 and its resource name goes
    // into the message. getResourceName throws Resources.NotFoundException if the resources do not
    // know the id.
    String missingId = view.getResources().getResourceName(i);
    // The message carries the full resource name, in package:type/entry form, so the absent view
    // can be identified from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, since addView is then
   * called on it.
   */
  public static CalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // attaching it yet; with a null parent the root's layout attributes are not applied.
    View view= inflater.inflate(LayoutIds.m0,parent, false);
    // Attaching happens before bind, so if bind throws, the view is already a child of parent when
    // the exception leaves this method.
    if(attachToParent) {
      parent.addView(view);
    }
    // Binds the view that inflate returned, never parent, so bind always receives the new root
    // whether or not it was attached.
    return bind(view);
  }
}

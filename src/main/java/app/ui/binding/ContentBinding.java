/*
 * Binds a form screen whose LinearLayout root holds eleven buttons, five input text views, two
 * check boxes, two image views, a spinner, a toolbar and a nested linear layout. Either inflate
 * overload builds the view from one layout resource and passes it to bind; the one-argument form
 * uses no parent and no attachment. bind looks up the twenty-three children one at a time in a
 * fixed order, going one nesting level deeper for each view it finds. It builds the binding only
 * at the innermost level. When any lookup returns null, control drops out of every open block to a
 * single throw that names the id assigned last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seltazo.component.view.InputTextView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContentBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, which narrows the ViewBinding return
     * type to LinearLayout; every other field is public and final and is set once by the
     * constructor.
     */
    private final LinearLayout root;
    public final Button button1;
    public final LinearLayout linearLayout;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final InputTextView inputTextView1;
    public final InputTextView inputTextView2;
    public final Spinner spinner;
    public final Button button5;
    public final CheckBox checkBox1;
    public final InputTextView inputTextView3;
    public final CheckBox checkBox2;
    public final Button button6;
    public final Button button7;
    public final InputTextView inputTextView4;
    public final Button button8;
    public final Button button9;
    public final Button button10;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final Button button11;
    public final Toolbar toolbar;
    public final InputTextView inputTextView5;

    /**
     * Private, so bind is the only way to get an instance; the arguments arrive in the same order
     * that bind looks the views up, with the root first.
     */
    private ContentBinding(LinearLayout root, Button button1, LinearLayout linearLayout, Button button2,
            Button button3, Button button4, InputTextView inputTextView1, InputTextView inputTextView2,
            Spinner spinner, Button button5, CheckBox checkBox1, InputTextView inputTextView3,
            CheckBox checkBox2, Button button6, Button button7, InputTextView inputTextView4,
            Button button8, Button button9, Button button10, ImageView imageView1,
            ImageView imageView2, Button button11, Toolbar toolbar, InputTextView inputTextView5) {
        this.root = root;
        this.button1 = button1;
        this.linearLayout = linearLayout;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.inputTextView1 = inputTextView1;
        this.inputTextView2 = inputTextView2;
        this.spinner = spinner;
        this.button5 = button5;
        this.checkBox1 = checkBox1;
        this.inputTextView3 = inputTextView3;
        this.checkBox2 = checkBox2;
        this.button6 = button6;
        this.button7 = button7;
        this.inputTextView4 = inputTextView4;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.button11 = button11;
        this.toolbar = toolbar;
        this.inputTextView5 = inputTextView5;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent and attachToParent false, the inflater has no parent to take layout
     * parameters from and the view is left unattached.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true the view is added
        // below with addView, so parent must then be non-null or that call throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws even though the view has already
        // been added to parent.
        return bind(root);
    }

    public static ContentBinding bind(View rootView) {
        // id is reassigned just before each lookup so that, if that lookup fails, the throw at the
        // end reports this exact view; for example, with button1 through button4 present and the
        // first input absent, id equals content_input_1 at the throw.
        int id = ViewIds.content_button_1;

        // findChildViewById returns null when no matching child is found, which sends control to
        // the throw; a view of another type under this id instead fails the explicit cast with a
        // ClassCastException.
        Button button1 = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button1 != null) {
            id = ViewIds.content_layout;

            // This is a nested LinearLayout inside the root, separate from the root view that the
            // constructor receives as its first argument.
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = ViewIds.content_button_2;

                Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
                if (button2 != null) {
                    id = ViewIds.content_button_3;

                    Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (button3 != null) {
                        id = ViewIds.content_button_4;

                        Button button4 = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (button4 != null) {
                            id = ViewIds.content_input_1;

                            InputTextView inputTextView1 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                            if (inputTextView1 != null) {
                                id = ViewIds.content_input_2;

                                InputTextView inputTextView2 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                                if (inputTextView2 != null) {
                                    id = ViewIds.content_spinner;

                                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                    if (spinner != null) {
                                        id = ViewIds.content_button_5;

                                        // Nesting grows by one block per lookup; to add a view,
                                        // insert a new lookup at the right depth, add a
                                        // constructor parameter in the matching position and pass
                                        // it in the final call.
                                        Button button5 = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (button5 != null) {
                                            id = ViewIds.content_check_box_1;

                                            CheckBox checkBox1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                            if (checkBox1 != null) {
                                                id = ViewIds.content_input_3;

                                                InputTextView inputTextView3 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (inputTextView3 != null) {
                                                    id = ViewIds.content_check_box_2;

                                                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                    if (checkBox2 != null) {
                                                        id = ViewIds.content_button_6;

                                                        Button button6 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                        if (button6 != null) {
                                                            id = ViewIds.content_button_7;

                                                            Button button7 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                            if (button7 != null) {
                                                                id = ViewIds.content_input_4;

                                                                InputTextView inputTextView4 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (inputTextView4 != null) {
                                                                    id = ViewIds.content_button_8;

                                                                    Button button8 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                    if (button8 != null) {
                                                                        id = ViewIds.content_button_9;

                                                                        Button button9 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                        if (button9 != null) {
                                                                            id = ViewIds.content_button_10;

                                                                            Button button10 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                            if (button10 != null) {
                                                                                id = ViewIds.content_image_1;

                                                                                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView1 != null) {
                                                                                    id = ViewIds.content_image_2;

                                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageView2 != null) {
                                                                                        id = ViewIds.content_button_11;

                                                                                        Button button11 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (button11 != null) {
                                                                                            // The toolbar id carries no content_ prefix;
                                                                                            // SearchFormBinding looks up the same
                                                                                            // ViewIds.toolbar constant.
                                                                                            id = ViewIds.toolbar;

                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toolbar != null) {
                                                                                                id = ViewIds.content_input_5;

                                                                                                // This is the last of the twenty-three lookups, and
                                                                                                // the binding is built only when it succeeds.
                                                                                                InputTextView inputTextView5 = (InputTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (inputTextView5 != null) {
                                                                                                    // The root is cast only here, after every child is
                                                                                                    // found, so a root of the wrong type is reported
                                                                                                    // only when the layout's children are otherwise
                                                                                                    // complete.
                                                                                                    return new ContentBinding((LinearLayout) rootView, button1,
                                                                                                        linearLayout, button2, button3, button4, inputTextView1,
                                                                                                        inputTextView2, spinner, button5, checkBox1, inputTextView3,
                                                                                                        checkBox2, button6, button7, inputTextView4, button8,
                                                                                                        button9, button10, imageView1, imageView2, button11,
                                                                                                        toolbar, inputTextView5);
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

        // Reached from any failed lookup; getResourceName turns the numeric id into its
        // package:type/entry form, which the message then appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gathers layout resource ids under short names, so that view bindings can inflate them without
 * reaching into the generated R class directly.
 */
package resources;

import com.seltazo.R;

/**
 * Layouts that some view bindings inflate, read from the generated R.
 */
public final class Layouts {
    /**
     * The private constructor keeps the class from being created; it only holds static ids.
     */
    private Layouts() {
    }

    public static final int buttonLayout = R.layout.button_layout2;
    public static final int calculatorForm = R.layout.calculator_form;
    public static final int emptyLinear = R.layout.empty_linear;
    public static final int frameContainer = R.layout.frame_container;
    public static final int imageText = R.layout.image_text;
    public static final int photoViewer = R.layout.photo_viewer;
    public static final int progressOverlay = R.layout.progress_overlay;
    public static final int radioChoice = R.layout.radio_choice;
    public static final int singleText = R.layout.single_text2;
    public static final int sliderForm = R.layout.slider_form;
}

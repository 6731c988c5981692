/*
 * Binds the detail screen's FrameLayout root to 46 required descendants, which mix plain widgets,
 * custom view classes and nine nested bindings, and exposes them as final public fields. bind
 * searches for each ID in one fixed sequence and builds a nested binding as soon as its container
 * view is found. It either returns a complete instance or throws a NullPointerException for the
 * first ID it could not find. inflate creates the tree from LayoutIds.detailScreen, optionally
 * attaches it to a parent, then runs the same bind, so both paths pass through one set of checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Implements ViewBinding so generic code can call getRoot() without knowing the concrete layout.
 * getRoot here narrows the return type to FrameLayout.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout. It is never looked up by ID itself, so its own
     * ID plays no part in binding.
     */
    private final android.widget.FrameLayout rootView;

    /**
     * Found with ViewIds.detailScreenButton, the first ID bind searches for. If it is absent,
     * nothing else is searched and the error names this ID.
     */
    public final android.widget.Button button;

    /**
     * Found with ViewIds.detailScreenText, checked second, and only after the first Button was
     * found.
     */
    public final android.widget.TextView textView;

    /**
     * Found with ViewIds.detailScreenText2. The number suffixes on these fields follow the order
     * in which bind checks each widget type.
     */
    public final android.widget.TextView textView2;

    /**
     * Found with ViewIds.detailScreenLayout. It is the first of seventeen LinearLayout fields that
     * all share one type, so only the constructor's argument order decides which found view lands
     * in which field.
     */
    public final android.widget.LinearLayout linearLayout;

    /**
     * A nested binding built by ListItemBinding.bind from the child with
     * ViewIds.detailScreenListItem. Only the wrapper object is kept; this class stores no separate
     * reference to that container view.
     */
    public final ListItemBinding listItemBinding;

    /**
     * A nested binding made by BannerBinding.bind from the child found with
     * ViewIds.detailScreenBanner, right after the list item binding is built.
     */
    public final BannerBinding bannerBinding;

    /**
     * Found with ViewIds.detailScreenSupportText and cast to the custom SupportTextView class. A
     * view with that ID but another class fails the cast with ClassCastException, not the
     * missing-view error.
     */
    public final com.seltazo.component.appCompat.SupportTextView supportTextView;

    /**
     * Found with ViewIds.detailScreenLayout2. linearLayout3 below comes from
     * ViewIds.detailScreenLayout3 and is looked up directly after it.
     */
    public final android.widget.LinearLayout linearLayout2;

    public final android.widget.LinearLayout linearLayout3;

    /**
     * Found with ViewIds.detailScreenFrame. It is the only FrameLayout field apart from the root.
     */
    public final android.widget.FrameLayout frameLayout;

    /**
     * A nested binding from ButtonRowBinding.bind on the ViewIds.detailScreenButtonRow child, the
     * first of three nested bindings built back to back.
     */
    public final ButtonRowBinding buttonRowBinding;

    /**
     * Built by ImageTextBinding3.bind from the ViewIds.detailScreenImageText child, directly after
     * the button row binding.
     */
    public final ImageTextBinding3 imageTextBinding3;

    /**
     * Built by ButtonLayoutBinding3.bind from the ViewIds.detailScreenButtonLayout child. It is
     * the last nested binding before the ScrollView lookup.
     */
    public final ButtonLayoutBinding3 buttonLayoutBinding3;

    /**
     * Found with ViewIds.detailScreenScroll. The six LinearLayouts linearLayout4 to linearLayout9
     * are looked up straight after it, in rising number order.
     */
    public final android.widget.ScrollView scrollView;

    public final android.widget.LinearLayout linearLayout4;

    public final android.widget.LinearLayout linearLayout5;

    public final android.widget.LinearLayout linearLayout6;

    public final android.widget.LinearLayout linearLayout7;

    public final android.widget.LinearLayout linearLayout8;

    public final android.widget.LinearLayout linearLayout9;

    /**
     * Found with ViewIds.detailScreenButton2 and checked only after all six LinearLayouts before
     * it succeed.
     */
    public final android.widget.Button button2;

    public final android.widget.LinearLayout linearLayout10;

    /**
     * Found with ViewIds.detailScreenImage. imageView2 and imageView3 come from detailScreenImage2
     * and detailScreenImage3 much later in the sequence.
     */
    public final android.widget.ImageView imageView;

    /**
     * Found with ViewIds.detailScreenSupportText2. Like the other SupportTextView fields, it needs
     * that exact class or a subclass at runtime for the cast to pass.
     */
    public final com.seltazo.component.appCompat.SupportTextView supportTextView2;

    /**
     * linearLayout11 and linearLayout12 come from ViewIds.detailScreenLayout11 and
     * detailScreenLayout12 and are checked one after the other, between the second support text
     * and the third Button.
     */
    public final android.widget.LinearLayout linearLayout11;

    public final android.widget.LinearLayout linearLayout12;

    /**
     * Found with ViewIds.detailScreenButton3, the third and last Button field.
     */
    public final android.widget.Button button3;

    public final android.widget.LinearLayout linearLayout13;

    /**
     * Found with ViewIds.detailScreenImage2, checked right after linearLayout13 and before the
     * third support text.
     */
    public final android.widget.ImageView imageView2;

    /**
     * Found with ViewIds.detailScreenSupportText3, the last of the three SupportTextView lookups.
     */
    public final com.seltazo.component.appCompat.SupportTextView supportTextView3;

    public final android.widget.LinearLayout linearLayout14;

    /**
     * textView3 to textView6 come from ViewIds.detailScreenText3 to detailScreenText6 in pairs,
     * and each pair is followed by a LinearLayout lookup: linearLayout15 after the first pair,
     * linearLayout16 after the second.
     */
    public final android.widget.TextView textView3;

    public final android.widget.TextView textView4;

    public final android.widget.LinearLayout linearLayout15;

    public final android.widget.TextView textView5;

    public final android.widget.TextView textView6;

    public final android.widget.LinearLayout linearLayout16;

    /**
     * Found with ViewIds.detailScreenConstraintLayout and typed as the androidx ConstraintLayout,
     * so the layout must use that class for the cast to succeed.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * Built by ListingItemBinding.bind from the child with ViewIds.detailScreenListingItem. In
     * bind its local is named cardLayout, and it reaches this field by position in the constructor
     * call.
     */
    public final ListingItemBinding listingItemBinding;

    /**
     * Built by FooterBinding.bind from the ViewIds.detailScreenFooter child. The local that
     * carries it in bind is featureSection.
     */
    public final FooterBinding footerBinding;

    /**
     * Found with ViewIds.detailScreenText7, looked up between the footer binding and the
     * single-view binding.
     */
    public final android.widget.TextView textView7;

    /**
     * Built by SingleViewBinding.bind from the ViewIds.detailScreenSingleView child. It is carried
     * into the constructor as layout1Binding.
     */
    public final SingleViewBinding singleViewBinding;

    /**
     * Built by ImageCardBinding.bind from the ViewIds.detailScreenImageCard child, the last of the
     * nine nested bindings. It is carried into the constructor as cardLayout1.
     */
    public final ImageCardBinding imageCardBinding;

    /**
     * Found with ViewIds.detailScreenImage3 as a plain ImageView, in contrast to the custom image
     * class checked right after it.
     */
    public final android.widget.ImageView imageView3;

    /**
     * Found with ViewIds.detailScreenCustomImage and cast to the custom CustomImageView class, so
     * the layout must declare that type or a subclass under this ID.
     */
    public final com.seltazo.view.impl.image.CustomImageView customImageView;

    /**
     * Found with ViewIds.detailScreenLayout17, the final lookup. bind constructs the binding only
     * when this one is found as well.
     */
    public final android.widget.LinearLayout linearLayout17;

    /**
     * Private, so bind is the only source of instances and every argument it receives has already
     * been checked non-null. The parameters follow the field order. Many share a type, for example
     * seventeen LinearLayouts and three SupportTextViews, so the compiler cannot catch two swapped
     * arguments; they would silently fill the wrong fields.
     */
    private DetailScreenBinding(android.widget.FrameLayout root,
            android.widget.Button button,
            android.widget.TextView textView,
            android.widget.TextView textView2,
            android.widget.LinearLayout linearLayout,
            ListItemBinding listItemBinding,
            BannerBinding bannerBinding,
            com.seltazo.component.appCompat.SupportTextView supportTextView,
            android.widget.LinearLayout linearLayout2,
            android.widget.LinearLayout linearLayout3,
            android.widget.FrameLayout frameLayout,
            ButtonRowBinding buttonRowBinding,
            ImageTextBinding3 imageTextBinding3,
            ButtonLayoutBinding3 buttonLayoutBinding3,
            android.widget.ScrollView scrollView,
            android.widget.LinearLayout linearLayout4,
            android.widget.LinearLayout linearLayout5,
            android.widget.LinearLayout linearLayout6,
            android.widget.LinearLayout linearLayout7,
            android.widget.LinearLayout linearLayout8,
            android.widget.LinearLayout linearLayout9,
            android.widget.Button button2,
            android.widget.LinearLayout linearLayout10,
            android.widget.ImageView imageView,
            com.seltazo.component.appCompat.SupportTextView supportTextView2,
            android.widget.LinearLayout linearLayout11,
            android.widget.LinearLayout linearLayout12,
            android.widget.Button button3,
            android.widget.LinearLayout linearLayout13,
            android.widget.ImageView imageView2,
            com.seltazo.component.appCompat.SupportTextView supportTextView3,
            android.widget.LinearLayout linearLayout14,
            android.widget.TextView textView3,
            android.widget.TextView textView4,
            android.widget.LinearLayout linearLayout15,
            android.widget.TextView textView5,
            android.widget.TextView textView6,
            android.widget.LinearLayout linearLayout16,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            ListingItemBinding listingItemBinding,
            FooterBinding footerBinding,
            android.widget.TextView textView7,
            SingleViewBinding singleViewBinding,
            ImageCardBinding imageCardBinding,
            android.widget.ImageView imageView3,
            com.seltazo.view.impl.image.CustomImageView customImageView,
            android.widget.LinearLayout linearLayout17) {
        // Each argument is stored in its field as given, with no further checks. Because the
        // fields are final, the set of bound views cannot change after construction.
        this.rootView = root;
        this.button = button;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        // Nested bindings arrive already built; their own bind ran inside this class's bind before
        // this constructor was called.
        this.listItemBinding = listItemBinding;
        this.bannerBinding = bannerBinding;
        this.supportTextView = supportTextView;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.frameLayout = frameLayout;
        this.buttonRowBinding = buttonRowBinding;
        this.imageTextBinding3 = imageTextBinding3;
        this.buttonLayoutBinding3 = buttonLayoutBinding3;
        this.scrollView = scrollView;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.button2 = button2;
        this.linearLayout10 = linearLayout10;
        this.imageView = imageView;
        this.supportTextView2 = supportTextView2;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.button3 = button3;
        this.linearLayout13 = linearLayout13;
        this.imageView2 = imageView2;
        this.supportTextView3 = supportTextView3;
        this.linearLayout14 = linearLayout14;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.linearLayout15 = linearLayout15;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.linearLayout16 = linearLayout16;
        this.constraintLayout = constraintLayout;
        this.listingItemBinding = listingItemBinding;
        this.footerBinding = footerBinding;
        this.textView7 = textView7;
        this.singleViewBinding = singleViewBinding;
        this.imageCardBinding = imageCardBinding;
        this.imageView3 = imageView3;
        this.customImageView = customImageView;
        this.linearLayout17 = linearLayout17;
    }

    /**
     * Returns the FrameLayout given to bind. It is typed more narrowly than the interface's View,
     * so callers need no cast to use FrameLayout methods.
     */
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: root is a FrameLayout whose descendants include every required ID below. Each
     * step assigns viewId, searches with ViewBindings.findChildViewById, and enters the next if
     * only on a non-null result. The first null therefore skips every later lookup and falls
     * through to the throw, with viewId still naming the ID that failed.
     */
    public static DetailScreenBinding bind(View root) {
        // Declared without a value and reassigned before every lookup, so the throw at the end
        // always reads the ID of the search that returned null.
        int viewId;
        viewId = ViewIds.detailScreenButton;
        // findChildViewById searches the root's children and their subtrees, not the root itself,
        // and returns null when nothing matches. The cast runs before the null test, so a view of
        // the wrong class under this ID fails here with ClassCastException.
        android.widget.Button button = (android.widget.Button) ViewBindings.findChildViewById(root, viewId);
        if (button != null) {
            viewId = ViewIds.detailScreenText;
            android.widget.TextView textView = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
            if (textView != null) {
                viewId = ViewIds.detailScreenText2;
                android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                if (textView2 != null) {
                    // Example: if this LinearLayout is missing, viewId equals
                    // ViewIds.detailScreenLayout when control reaches the throw. The message is
                    // the fixed prefix followed by that ID's resource name, and none of the later
                    // views are checked.
                    viewId = ViewIds.detailScreenLayout;
                    android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                    if (linearLayout != null) {
                        viewId = ViewIds.detailScreenListItem;
                        // For a nested layout only a plain View is fetched here. The typed lookups
                        // inside it are left to the nested binding's bind on the next line.
                        View titleSection = ViewBindings.findChildViewById(root, viewId);
                        if (titleSection != null) {
                            // The nested binding is built at once, before the later lookups, so
                            // its bind runs even when a later required view is missing and this
                            // method ends up throwing.
                            ListItemBinding listItemBinding = ListItemBinding.bind(titleSection);
                            viewId = ViewIds.detailScreenBanner;
                            View footerSection = ViewBindings.findChildViewById(root, viewId);
                            if (footerSection != null) {
                                // Same pattern as the list item: find the container by ID, then
                                // hand it to BannerBinding.bind.
                                BannerBinding bannerBinding = BannerBinding.bind(footerSection);
                                viewId = ViewIds.detailScreenSupportText;
                                // A SupportTextView is expected. Any other class under this ID
                                // throws ClassCastException from the cast, which is distinct from
                                // the missing-view NullPointerException.
                                com.seltazo.component.appCompat.SupportTextView supportTextView = (com.seltazo.component.appCompat.SupportTextView) ViewBindings.findChildViewById(root, viewId);
                                if (supportTextView != null) {
                                    viewId = ViewIds.detailScreenLayout2;
                                    android.widget.LinearLayout linearLayout2 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                    if (linearLayout2 != null) {
                                        viewId = ViewIds.detailScreenLayout3;
                                        android.widget.LinearLayout linearLayout3 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                        if (linearLayout3 != null) {
                                            viewId = ViewIds.detailScreenFrame;
                                            android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) ViewBindings.findChildViewById(root, viewId);
                                            if (frameLayout != null) {
                                                viewId = ViewIds.detailScreenButtonRow;
                                                View buttonRow = ViewBindings.findChildViewById(root, viewId);
                                                if (buttonRow != null) {
                                                    // Three nested bindings follow one another here:
                                                    // button row, image text and button layout. Each is
                                                    // built as soon as its container is found.
                                                    ButtonRowBinding buttonRowBinding = ButtonRowBinding.bind(buttonRow);
                                                    viewId = ViewIds.detailScreenImageText;
                                                    View imageTextLayout = ViewBindings.findChildViewById(root, viewId);
                                                    if (imageTextLayout != null) {
                                                        ImageTextBinding3 imageTextBinding = ImageTextBinding3.bind(imageTextLayout);
                                                        viewId = ViewIds.detailScreenButtonLayout;
                                                        View buttonLayout = ViewBindings.findChildViewById(root, viewId);
                                                        if (buttonLayout != null) {
                                                            ButtonLayoutBinding3 buttonLayoutBinding = ButtonLayoutBinding3.bind(buttonLayout);
                                                            viewId = ViewIds.detailScreenScroll;
                                                            // The ScrollView only has to exist. bind does not
                                                            // check whether the later views sit inside it,
                                                            // because every lookup starts again from root.
                                                            android.widget.ScrollView scrollView = (android.widget.ScrollView) ViewBindings.findChildViewById(root, viewId);
                                                            if (scrollView != null) {
                                                                // linearLayout4 through linearLayout9 are checked in
                                                                // rising order. If, say, linearLayout7 is absent,
                                                                // the views found so far are simply dropped, and the
                                                                // error names ViewIds.detailScreenLayout7.
                                                                viewId = ViewIds.detailScreenLayout4;
                                                                android.widget.LinearLayout linearLayout4 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                if (linearLayout4 != null) {
                                                                    viewId = ViewIds.detailScreenLayout5;
                                                                    android.widget.LinearLayout linearLayout5 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                    if (linearLayout5 != null) {
                                                                        viewId = ViewIds.detailScreenLayout6;
                                                                        android.widget.LinearLayout linearLayout6 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                        if (linearLayout6 != null) {
                                                                            viewId = ViewIds.detailScreenLayout7;
                                                                            android.widget.LinearLayout linearLayout7 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                            if (linearLayout7 != null) {
                                                                                viewId = ViewIds.detailScreenLayout8;
                                                                                android.widget.LinearLayout linearLayout8 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                if (linearLayout8 != null) {
                                                                                    viewId = ViewIds.detailScreenLayout9;
                                                                                    android.widget.LinearLayout linearLayout9 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                    if (linearLayout9 != null) {
                                                                                        // The second Button is checked only after all six
                                                                                        // LinearLayouts above succeed.
                                                                                        viewId = ViewIds.detailScreenButton2;
                                                                                        android.widget.Button button2 = (android.widget.Button) ViewBindings.findChildViewById(root, viewId);
                                                                                        if (button2 != null) {
                                                                                            viewId = ViewIds.detailScreenLayout10;
                                                                                            android.widget.LinearLayout linearLayout10 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                            if (linearLayout10 != null) {
                                                                                                // Two similar runs follow. One is image, second
                                                                                                // support text, layout11, layout12; the other is
                                                                                                // button3, layout13, image2, third support text.
                                                                                                // Each step depends on the one before it succeeding.
                                                                                                viewId = ViewIds.detailScreenImage;
                                                                                                android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                                                                                                if (imageView != null) {
                                                                                                    viewId = ViewIds.detailScreenSupportText2;
                                                                                                    com.seltazo.component.appCompat.SupportTextView supportTextView2 = (com.seltazo.component.appCompat.SupportTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                    if (supportTextView2 != null) {
                                                                                                        viewId = ViewIds.detailScreenLayout11;
                                                                                                        android.widget.LinearLayout linearLayout11 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                        if (linearLayout11 != null) {
                                                                                                            viewId = ViewIds.detailScreenLayout12;
                                                                                                            android.widget.LinearLayout linearLayout12 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                            if (linearLayout12 != null) {
                                                                                                                viewId = ViewIds.detailScreenButton3;
                                                                                                                android.widget.Button button3 = (android.widget.Button) ViewBindings.findChildViewById(root, viewId);
                                                                                                                if (button3 != null) {
                                                                                                                    viewId = ViewIds.detailScreenLayout13;
                                                                                                                    android.widget.LinearLayout linearLayout13 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                    if (linearLayout13 != null) {
                                                                                                                        viewId = ViewIds.detailScreenImage2;
                                                                                                                        android.widget.ImageView imageView2 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                        if (imageView2 != null) {
                                                                                                                            viewId = ViewIds.detailScreenSupportText3;
                                                                                                                            com.seltazo.component.appCompat.SupportTextView supportTextView3 = (com.seltazo.component.appCompat.SupportTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                            if (supportTextView3 != null) {
                                                                                                                                viewId = ViewIds.detailScreenLayout14;
                                                                                                                                android.widget.LinearLayout linearLayout14 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                if (linearLayout14 != null) {
                                                                                                                                    // The text views come in pairs, textView3 and
                                                                                                                                    // textView4 then textView5 and textView6, and each
                                                                                                                                    // pair is followed by a LinearLayout check.
                                                                                                                                    viewId = ViewIds.detailScreenText3;
                                                                                                                                    android.widget.TextView textView3 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        viewId = ViewIds.detailScreenText4;
                                                                                                                                        android.widget.TextView textView4 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                        if (textView4 != null) {
                                                                                                                                            viewId = ViewIds.detailScreenLayout15;
                                                                                                                                            android.widget.LinearLayout linearLayout15 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                            if (linearLayout15 != null) {
                                                                                                                                                viewId = ViewIds.detailScreenText5;
                                                                                                                                                android.widget.TextView textView5 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                if (textView5 != null) {
                                                                                                                                                    viewId = ViewIds.detailScreenText6;
                                                                                                                                                    android.widget.TextView textView6 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                        viewId = ViewIds.detailScreenLayout16;
                                                                                                                                                        android.widget.LinearLayout linearLayout16 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                        if (linearLayout16 != null) {
                                                                                                                                                            viewId = ViewIds.detailScreenConstraintLayout;
                                                                                                                                                            // Cast to the androidx ConstraintLayout class.
                                                                                                                                                            // Another layout class under this ID fails with
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                            if (constraintLayout != null) {
                                                                                                                                                                viewId = ViewIds.detailScreenListingItem;
                                                                                                                                                                View card_layout = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                if (card_layout != null) {
                                                                                                                                                                    // This local's name differs from the field it fills.
                                                                                                                                                                    // It reaches the listingItemBinding parameter only
                                                                                                                                                                    // by its position in the constructor call.
                                                                                                                                                                    ListingItemBinding cardLayout = ListingItemBinding.bind(card_layout);
                                                                                                                                                                    viewId = ViewIds.detailScreenFooter;
                                                                                                                                                                    View feature_section = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                    if (feature_section != null) {
                                                                                                                                                                        // FooterBinding.bind runs on the container found
                                                                                                                                                                        // with ViewIds.detailScreenFooter, and the result
                                                                                                                                                                        // fills the footerBinding field.
                                                                                                                                                                        FooterBinding featureSection = FooterBinding.bind(feature_section);
                                                                                                                                                                        viewId = ViewIds.detailScreenText7;
                                                                                                                                                                        android.widget.TextView textView7 = (android.widget.TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                                            viewId = ViewIds.detailScreenSingleView;
                                                                                                                                                                            View layout1 = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                            if (layout1 != null) {
                                                                                                                                                                                // SingleViewBinding and ImageCardBinding are the
                                                                                                                                                                                // last two nested bindings. They are built back to
                                                                                                                                                                                // back, with only their container lookups between
                                                                                                                                                                                // them.
                                                                                                                                                                                SingleViewBinding layout1Binding = SingleViewBinding.bind(layout1);
                                                                                                                                                                                viewId = ViewIds.detailScreenImageCard;
                                                                                                                                                                                View card_layout1 = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                                if (card_layout1 != null) {
                                                                                                                                                                                    ImageCardBinding cardLayout1 = ImageCardBinding.bind(card_layout1);
                                                                                                                                                                                    viewId = ViewIds.detailScreenImage3;
                                                                                                                                                                                    android.widget.ImageView imageView3 = (android.widget.ImageView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                                    if (imageView3 != null) {
                                                                                                                                                                                        viewId = ViewIds.detailScreenCustomImage;
                                                                                                                                                                                        // CustomImageView is required by class as well as by
                                                                                                                                                                                        // ID, so the layout must declare that view type or a
                                                                                                                                                                                        // subclass.
                                                                                                                                                                                        com.seltazo.view.impl.image.CustomImageView customImageView = (com.seltazo.view.impl.image.CustomImageView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                                        if (customImageView != null) {
                                                                                                                                                                                            viewId = ViewIds.detailScreenLayout17;
                                                                                                                                                                                            // The final required view. Control reaches the
                                                                                                                                                                                            // constructor only when it is present too.
                                                                                                                                                                                            android.widget.LinearLayout linearLayout17 = (android.widget.LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                                            if (linearLayout17 != null) {
                                                                                                                                                                                                // The root cast runs last, so a root that is not a
                                                                                                                                                                                                // FrameLayout throws ClassCastException only after
                                                                                                                                                                                                // all 46 children were found. The 47 arguments must
                                                                                                                                                                                                // stay in parameter order, because neighbouring
                                                                                                                                                                                                // parameters often share a type.
                                                                                                                                                                                                return new DetailScreenBinding((android.widget.FrameLayout) root,
                                                        button, textView, textView2, linearLayout, listItemBinding, bannerBinding, supportTextView, linearLayout2, linearLayout3, frameLayout, buttonRowBinding, imageTextBinding, buttonLayoutBinding, scrollView, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, button2, linearLayout10, imageView, supportTextView2, linearLayout11, linearLayout12, button3, linearLayout13, imageView2, supportTextView3, linearLayout14, textView3, textView4, linearLayout15, textView5, textView6, linearLayout16, constraintLayout, cardLayout, featureSection, textView7, layout1Binding, cardLayout1, imageView3, customImageView, linearLayout17);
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
        // Reached only when some lookup returned null. getResourceName turns viewId into its
        // package:type/entry name, so the message identifies which required view was missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates LayoutIds.detailScreen against parent without attaching it, so the parent's layout
     * params are applied but the view is not yet added.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
        // Attaching happens before bind runs. With attach true, parent must be non-null or addView
        // throws NullPointerException.
        if (attach) parent.addView(root);
        return bind(root);
    }
}

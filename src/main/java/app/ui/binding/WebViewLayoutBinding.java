/*
 * Inflates or binds the web view screen: a content frame, an AppCompat toolbar and a WebView under
 * a LinearLayout root. The one-argument inflate passes a null parent and no attach. The
 * three-argument form inflates unattached, adds to the parent on request and then calls bind. bind
 * looks up the three children in field order and throws a NullPointerException naming the first
 * absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding class for {@link LayoutIds#webViewLayout}.
 */
public final class WebViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Platform android.webkit.WebView found under ViewIds.webView.
     */
    @NonNull
    public final WebView webView;

    private WebViewLayoutBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame,
            @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent given, the root gets no parent-derived layout params and is not added
     * anywhere.
     */
    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: with contentFrame and toolbar present but webView absent, the break fires
            // with id equal to ViewIds.webView, and the message names that resource.
            id = ViewIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewLayoutBinding((LinearLayout) rootView, contentFrame, toolbar,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

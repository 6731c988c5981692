/*
 * Binds a LinearLayout that holds an AppBarLayout, a Toolbar and a WebView. inflate builds the
 * tree from the layout resource and passes it to bind. bind checks the three children in that
 * order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.resources;

public final class WebViewAppBarBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final AppBarLayout appBar;
    
    public final Toolbar toolbar;
    
    public final WebView webView;
    
    private WebViewAppBarBinding(
            LinearLayout root, 
            AppBarLayout appBar, 
            Toolbar toolbar, 
            WebView webView) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static WebViewAppBarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = app.resources.ViewIds.appBar;
            // findChildViewById searches all descendants of the root, so the later toolbar lookup
            // succeeds whether the toolbar sits directly under the root or inside appBar.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = app.resources.ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = app.resources.ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast runs after all three lookups; a root of another type throws
            // ClassCastException.
            return new WebViewAppBarBinding((LinearLayout) rootView, appBar, toolbar, webView);
        }

        // Missing id
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; getResourceName gives the stored id's resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with a null parent and no attachment, so no parent layout parameters are applied
     * and the caller must place getRoot() itself.
     */
    public static WebViewAppBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Adds the view to parent by hand only when attachToParent is true, which needs a non-null
     * parent; bind then runs on the new tree.
     */
    public static WebViewAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = app.resources.LayoutIds.webViewAppBar;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

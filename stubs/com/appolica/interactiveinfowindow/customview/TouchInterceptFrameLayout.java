// Stand-in for com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout
// (com.appolica:interactive-info-window, not served here): the frame around the map that the info
// window manager puts its window container in. A plain FrameLayout.
package com.appolica.interactiveinfowindow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {
    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

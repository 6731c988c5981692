// Stand-in for androidx.percentlayout.widget.PercentFrameLayout (androidx.percentlayout, not served
// here): lays its children out as a plain FrameLayout; percentage sizes are not read.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {
    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

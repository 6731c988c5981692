// Stand-in for com.appolica.interactiveinfowindow.InfoWindowManager
// (com.appolica:interactive-info-window, not served here). It shows one InfoWindow at a time: the
// window's fragment goes into a container laid over the map, placed above the window's point, and
// the WindowShowListener hears each show and hide. It listens to the map's camera and passes the
// camera events on to the listeners set here. No animations.
package com.appolica.interactiveinfowindow;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.GoogleMap;

public class InfoWindowManager implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener {
    private final FragmentManager fragmentManager;
    private FrameLayout container;
    private GoogleMap googleMap;
    private InfoWindow currentWindow;
    private WindowShowListener windowShowListener;
    private GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private GoogleMap.OnCameraMoveStartedListener onCameraMoveStartedListener;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void onParentViewCreated(TouchInterceptFrameLayout parent, Bundle savedInstanceState) {
        container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setVisibility(View.INVISIBLE);
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
    }

    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setWindowShowListener(WindowShowListener listener) {
        windowShowListener = listener;
    }

    /** Hides the window if it is the one shown; otherwise shows it in place of any other. */
    public void toggle(InfoWindow infoWindow, boolean animated) {
        if (infoWindow == currentWindow) {
            hide(infoWindow, animated);
        } else {
            show(infoWindow, animated);
        }
    }

    public void show(InfoWindow infoWindow, boolean animated) {
        if (container == null) {
            throw new IllegalStateException("onParentViewCreated(...) has not been called");
        }
        if (currentWindow != null) {
            hide(currentWindow, animated);
        }
        currentWindow = infoWindow;
        if (windowShowListener != null) {
            windowShowListener.onWindowShowStarted(infoWindow);
        }
        fragmentManager.beginTransaction()
                .replace(container.getId(), infoWindow.getWindowFragment())
                .commitNowAllowingStateLoss();
        container.setVisibility(View.VISIBLE);
        container.post(this::placeWindow);
        if (windowShowListener != null) {
            windowShowListener.onWindowShown(infoWindow);
        }
    }

    public void hide(InfoWindow infoWindow, boolean animated) {
        if (infoWindow != currentWindow) {
            return;
        }
        if (windowShowListener != null) {
            windowShowListener.onWindowHideStarted(infoWindow);
        }
        container.setVisibility(View.INVISIBLE);
        fragmentManager.beginTransaction()
                .remove(infoWindow.getWindowFragment())
                .commitNowAllowingStateLoss();
        currentWindow = null;
        if (windowShowListener != null) {
            windowShowListener.onWindowHidden(infoWindow);
        }
    }

    /** Centres the window horizontally on its point, above it by the marker's height. */
    private void placeWindow() {
        InfoWindow window = currentWindow;
        if (window == null || googleMap == null) {
            return;
        }
        Point point = googleMap.getProjection().toScreenLocation(window.getPosition());
        InfoWindow.MarkerSpecification spec = window.getMarkerSpec();
        container.setX(point.x - container.getWidth() / 2f + spec.getOffsetX());
        container.setY(point.y - container.getHeight() - spec.getOffsetY());
    }

    @Override
    public void onCameraIdle() {
        placeWindow();
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
    }

    public interface WindowShowListener {
        void onWindowShowStarted(InfoWindow infoWindow);

        void onWindowShown(InfoWindow infoWindow);

        void onWindowHideStarted(InfoWindow infoWindow);

        void onWindowHidden(InfoWindow infoWindow);
    }
}

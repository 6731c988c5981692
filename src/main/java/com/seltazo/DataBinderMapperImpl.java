/*
 * Picks a binding class for a layout: getDataBinder needs both the layout id and the matching root
 * tag, and getLayoutId maps a tag back to its layout id, so the two methods recognise the same
 * three layouts.
 */
package com.seltazo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FragmentBindingImpl;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.TextItemBinding;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it: it gives the binding
 * class of each data-binding layout (fragment, image_text, text_item), whose roots carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both the id and the tag must match, so a root whose tag belongs to another layout gets
        // no binding.
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment && "layout/fragment_0".equals(tag)) {
            return new FragmentBindingImpl(component, view);
        }
        if (layoutId == R.layout.image_text && "layout/image_text_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
        }
        if (layoutId == R.layout.text_item && "layout/text_item_0".equals(tag)) {
            return new TextItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views; the array form returns null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_0".equals(tag)) {
            return R.layout.fragment;
        }
        if ("layout/image_text_0".equals(tag)) {
            return R.layout.image_text;
        }
        if ("layout/text_item_0".equals(tag)) {
            return R.layout.text_item;
        }
        // Zero stands for a tag that names none of the three layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are given names; every id yields null.
        return null;
    }
}

/*
 * Stand-in for a view-attribute reader of an unidentified library (MultiTypeHolder kind 24):
 * it keeps the view and its attribute set, and the client bound to them (none until one is set).
 */
package model;

import android.util.AttributeSet;
import android.view.View;

import widget.WidgetClient;

public final class AttributeReader {

    public final View view;
    public final AttributeSet attrs;
    public WidgetClient client;

    public AttributeReader(View view, AttributeSet attrs) {
        this.view = view;
        this.attrs = attrs;
    }
}

/*
 * Stand-in for com.wang.avi:library's AVLoadingIndicatorView (not served by any registry; deps.md 1.5).
 * Not the library: a plain View that the layouts hold and ButterKnife binds; show() and hide() toggle its
 * visibility as the library's do. It draws nothing.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

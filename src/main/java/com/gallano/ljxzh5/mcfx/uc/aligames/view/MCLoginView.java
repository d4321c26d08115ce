/*
 * Relative layout that inflates view_login into itself from every constructor, so building it in
 * code or from XML gives the same child views; it adds no behavior of its own.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gallano.ljxzh5.mcfx.uc.R;

public class MCLoginView extends RelativeLayout {
    public MCLoginView(Context context) {
        super(context);
        initView();
    }

    public MCLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.view_login, this);
    }
}

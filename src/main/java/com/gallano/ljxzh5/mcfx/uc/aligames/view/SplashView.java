/*
 * Linear layout that shows view_splash and fades its logo in each time it is constructed.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.gallano.ljxzh5.mcfx.uc.R;

public class SplashView extends LinearLayout {

    private View logoView;

    public SplashView(Context context) {
        super(context);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.view_splash, this);
        logoView = findViewById(R.id.img_splash_logo);
        // Alpha starts at 0, so the logo stays hidden until the 1000 ms accelerate-decelerate
        // animation brings it to fully opaque; a layout without img_splash_logo makes this line
        // throw a NullPointerException.
        logoView.setAlpha(0f);
        logoView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1.0f).setDuration(1000).start();
    }
}

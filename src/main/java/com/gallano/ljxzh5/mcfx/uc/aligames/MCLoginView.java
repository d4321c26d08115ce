/*
 * RelativeLayout that inflates the login layout into itself from every constructor and keeps a
 * reference to the login button image.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gallano.ljxzh5.mcfx.uc.R;

public class MCLoginView extends RelativeLayout {

    protected ImageView loginBtnView;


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

    /**
     * Inflating with this as the root attaches the layout and returns this view, so findViewById
     * searches the new children; calling initView again adds a second copy.
     */
    public void initView() {
        View layout = inflate(getContext(), R.layout.view_login, this);
        loginBtnView = (ImageView) layout.findViewById(R.id.mc_login_btn);
    }
}

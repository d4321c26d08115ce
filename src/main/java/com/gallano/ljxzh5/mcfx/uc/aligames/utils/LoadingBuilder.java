/*
 * Builds a ProgressDialog with the given message but leaves showing and dismissing it to the
 * caller.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingBuilder {

    public static Dialog createDialog(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        return dialog;
    }
}

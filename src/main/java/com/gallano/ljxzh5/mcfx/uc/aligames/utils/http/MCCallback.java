/*
 * The three outcomes of a form request: data, a server error code, or a network failure.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http;

public interface MCCallback {

    void onSuccess(String data, String msg);

    void onError(int ret, String msg);

    void onNetError(String msg);
}

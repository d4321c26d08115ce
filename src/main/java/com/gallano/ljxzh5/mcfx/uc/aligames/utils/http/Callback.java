/*
 * Single-method hook that receives the raw response string of a request.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http;

public interface Callback {
    void callback(String resp);
}

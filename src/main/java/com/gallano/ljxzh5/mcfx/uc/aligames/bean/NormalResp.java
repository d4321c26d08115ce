/*
 * A response holding just an integer ret code, with its accessors.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.bean;

public class NormalResp {

    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}

package com.gallano.ljxzh5.mcfx.uc.aligames.bean;

/**
 * 请求参数基类，RequestBuilder.builderParams 不把 sign 放进参数
 */
public class BaseParams {

    /**
     * Null until it is set.
     */
    public String sign;
}

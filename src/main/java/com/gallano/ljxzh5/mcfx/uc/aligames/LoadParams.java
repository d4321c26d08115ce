/*
 * Plain data holder that extends BaseParams with public login fields such as openId, openKey,
 * refreshToken, expire, login_type, avatar and nick; it has no logic.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import com.gallano.ljxzh5.mcfx.uc.aligames.bean.BaseParams;

public class LoadParams extends BaseParams {

    public String openId;
    public String openKey;
    public String refreshToken;
    public String rspsig;
    public String expire;
    public int login_type;
    public String avatar;
    public String nick;


}

/*
 * Holds the step names that Analysis reports, the numeric code sent with each, and the header log
 * type that every report carries.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于日志的常量
 */

class LogConst {

    public static final String SETUP_STEP_NAME = "应用启动";
    public static final String INIT_STEP_NAME = "SDK初始化开始";
    public static final String LOGIN_START_STEP_NAME = "调用SDK登录";
    public static final String LOGIN_SUCC_STEP_NAME = "SDK登录成功";
    public static final String GAME_STEP_NAME = "跳转到选服页";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER = "点击SDK登录/注册";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER_NET_ERR = "SDK登录/注册请求网络失败";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR = "SDK登录/注册请求返回值错误";

    /**
     * Maps step name to code, for example SETUP_STEP_NAME to 16000; it is filled once in the
     * static block through an anonymous HashMap subclass.
     */
    public static final Map<String, Integer> step_map;
    static {
        step_map = new HashMap<String, Integer>(){{
            put(SETUP_STEP_NAME, 16000);
            put(INIT_STEP_NAME, 16009);
            put(LOGIN_START_STEP_NAME, 16109);
            put(TOTAL_REQUEST_LOGIN_OR_REGISTER, 16800);
            put(LOGIN_SUCC_STEP_NAME, 16110);
            put(TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR, 16801);
            put(TOTAL_REQUEST_LOGIN_OR_REGISTER_NET_ERR, 16802);
            put(GAME_STEP_NAME, 16130);
        }};
    }

    /**
     * Looks up the code for a name; any name not in step_map, null included, yields -1 instead of
     * throwing.
     */
    public static int getStep(String step_name) {
        if (step_map != null && step_map.containsKey(step_name)) {
            return step_map.get(step_name);
        } else {
            return -1;
        }
    }

    public static final String HEADER_LOG_TYPE_USER = "log_client_loss";
    /**
     * Always returns HEADER_LOG_TYPE_USER, so every report built by Analysis carries this type.
     */
    public static String getLogHeaderType() {
        return HEADER_LOG_TYPE_USER;
    }
}

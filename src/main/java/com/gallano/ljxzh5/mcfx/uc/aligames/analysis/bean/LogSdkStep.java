/*
 * A batch of step log entries sent under one header, which is built as soon as the batch is
 * created.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean;

import com.gallano.ljxzh5.mcfx.uc.aligames.AppStaticData;

public class LogSdkStep {

    public Headers headers = new Headers();
    public LogSdkStepBodyBase[] logs;

    public LogSdkStep() {
    }

    public LogSdkStep(LogSdkStepBodyBase[] logs) {
        this.logs = logs;
    }

    /**
     * 日志头：日志类型与设备信息(取自AppStaticData)
     */
    public static class Headers {
        /**
         * Has no initializer, so it stays null until a caller sets it.
         */
        public String log_type;
        /**
         * Each field copies AppStaticData's value when the Headers is created; later changes there
         * don't reach an existing instance.
         */
        public String device_id = AppStaticData.getInstance().device_id;
        public String channel_id = AppStaticData.getInstance().channel_id;
        public String ip = AppStaticData.getInstance().ip;
        public String os_version = AppStaticData.getInstance().os_version;
        public String device_type = AppStaticData.getInstance().device_type;
        public String game_name = AppStaticData.getInstance().getGameName();
        public String net_type = AppStaticData.getInstance().getNetWrokType();
    }
}

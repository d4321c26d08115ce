/*
 * One step log entry: a step's name and number; the empty constructor leaves them null and 0.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean;

public class LogSdkStepBodyBase {

    public String step_name;
    public int step;

    public LogSdkStepBodyBase() {
    }

    public LogSdkStepBodyBase(String step_name, int step) {
        this.step_name = step_name;
        this.step = step;
    }
}

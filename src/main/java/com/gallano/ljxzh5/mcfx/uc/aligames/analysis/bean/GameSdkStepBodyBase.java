/*
 * A step entry that adds a time_diff and an account_name to the inherited step name and number.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean;

public class GameSdkStepBodyBase extends LogSdkStepBodyBase {

    public int time_diff;
    public String account_name;

    public GameSdkStepBodyBase() {
    }

    public GameSdkStepBodyBase(String step_name, int step) {
        super(step_name, step);
    }
}

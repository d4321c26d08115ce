/*
 * A log batch shaped like LogSdkStep, but its entries are GameSdkStepBodyBase and its headers
 * reuse LogSdkStep.Headers.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean;

public class GameSdkStep {

    public LogSdkStep.Headers headers = new LogSdkStep.Headers();
    public GameSdkStepBodyBase[] logs;

    public GameSdkStep() {
    }

    public GameSdkStep(GameSdkStepBodyBase[] logs) {
        this.logs = logs;
    }
}

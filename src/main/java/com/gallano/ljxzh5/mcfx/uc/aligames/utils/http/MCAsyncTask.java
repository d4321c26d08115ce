/*
 * An AsyncTask base with String inputs and a String result, which subclasses define.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils.http;

import android.os.AsyncTask;

public abstract class MCAsyncTask extends AsyncTask<String, Void, String> {

    /**
     * 在线程池中执行，请求之间不排队
     */
    public void asyncExecute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

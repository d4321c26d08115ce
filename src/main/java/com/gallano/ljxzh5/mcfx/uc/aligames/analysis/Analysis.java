/*
 * Reports the game SDK's login steps to a log server and retries the reports that fail. A step
 * method fills a GameSdkStepBodyBase. uploadGame wraps it in a GameSdkStep, serializes it and
 * posts it through the shared HttpTask, and the reply goes to onLogUploadReturnGame, which clears
 * or records that step in the error stores. Failed reports are kept as JSON keyed by step name,
 * together with a retry count. uploadOldLogs, run by MCService, posts them again through
 * uploadJsonStr. init should run before the step methods, since it starts that service and sets
 * the clock that time_diff is measured from.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.gallano.ljxzh5.mcfx.uc.aligames.AppStaticData;
import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean.GameSdkStep;
import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean.GameSdkStepBodyBase;
import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean.LogSdkStep;
import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.bean.LogSdkStepBodyBase;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.DBUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.JSONUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.Logger;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.RequestBuilder;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.StringUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.Callback;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.HttpTask;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.http.response.LogResp;

import java.util.Map;

import org.json.JSONObject;

/**
 * 统计流程
 */

public class Analysis {
    /**
     * Created lazily by getInstance; all callers share this one object, its context and its
     * HttpTask.
     */
    private static Analysis ourInstance;

    private final String DB_ANALYSIS = "analysis_db";
    /**
     * Store, read and written through DBUtil, that maps a step name to the JSON of its last failed
     * report.
     */
    private final String DB_ERROR = "error_db";
    /**
     * Parallel store that maps the same step name to the number of failed retries; both stores
     * gain and lose a key together.
     */
    private final String DB_ERROR_COUNT = "error_count_db";
    private final String KEY_INSTALL = "logFirstInstall";

    private HttpTask task;

    /**
     * Millisecond timestamp set in init and subtracted in uploadGame; until init runs it stays 0.
     */
    private long diff_time = 0;

    private Context context;

    /**
     * Takes the context from AppStaticData and keeps its application context; if none is set, task
     * stays null and every upload method returns without sending anything.
     */
    private Analysis() {
        context = AppStaticData.getInstance().context;
        if (context != null) {
            context = context.getApplicationContext();
            task = new HttpTask(context, false, false);
        }
    }

    public static Analysis getInstance() {
        if (ourInstance == null) {
            ourInstance = new Analysis();
        }
        return ourInstance;
    }

    /**
     * Does nothing without a context; otherwise starts MCService for the periodic retries and
     * resets the origin for time_diff.
     */
    public void init() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MCService.class);
        context.startService(intent);
        diff_time = System.currentTimeMillis();
    }

    /**
     * 应用启动
     */
    public void setup() {
        uploadGame(LogConst.SETUP_STEP_NAME);
    }

    /**
     * SDK初始化开始
     */
    public void initSDK() {
        uploadGame(LogConst.INIT_STEP_NAME);
    }

    /**
     * 点击SDK登录/注册，调用SDK登录
     */
    public void startSDKLogin() {
        // Two steps are posted in this order, each as its own request.
        uploadGame(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER);

        uploadGame(LogConst.LOGIN_START_STEP_NAME);
    }

    /**
     * 登录成功
     */
    public void SDKLoginSucc(String account_name) {
        // The account name travels in the step body, so the server can tie the step to an account.
        GameSdkStepBodyBase bean = new GameSdkStepBodyBase();
        bean.account_name = account_name;
        uploadGame(LogConst.LOGIN_SUCC_STEP_NAME, bean);
    }

    /**
     * 登录失败，原因：请求返回值错误
     */
    public void SDKLoginFailure() {
        uploadGame(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR);
    }

    /**
     * 跳转到选服页
     */
    public void loadGameURL(String account_name) {
        GameSdkStepBodyBase bean = new GameSdkStepBodyBase();
        bean.account_name = account_name;
        uploadGame(LogConst.GAME_STEP_NAME, bean);
    }

    /**
     * 上传老日志
     */
    public void uploadOldLogs() {
        if (context == null) {
            return;
        }

        // Reads every stored failed report: entries whose count is above 5 are removed from both
        // stores, and the rest are posted again. Example: the first failure stores count 0 and
        // each failed retry adds 1, so after six failed retries the count is 6 and the next run
        // deletes the entry.
        Map<String, String> map = (Map<String, String>) DBUtil.getExtras(context, DB_ERROR);

        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                int count = DBUtil.getInteger(context, DB_ERROR_COUNT, key);

                if (count > 5) {
                    DBUtil.remove(context, DB_ERROR, key);
                    DBUtil.remove(context, DB_ERROR_COUNT, key);
                    continue;
                }
                // The callback of this post updates the same key, so a successful retry removes
                // the entry.
                uploadJsonStr(value);
            }
        } else {
            Logger.d("Log error size = 0");
        }
    }

    /**
     * 上传json字串
     */
    private synchronized void uploadJsonStr(final String jsonStr) {
        try {
            //分析日志类型，根据不同类型进行处理
            JSONObject json = new JSONObject(jsonStr);
            // If the headers object is missing, headerJson is null and the next line throws; the
            // catch below swallows it and nothing is posted.
            JSONObject headerJson = json.optJSONObject("headers");
            String log_type = headerJson.optString("log_type");

            // The log type decides which class the JSON is parsed into for the callback; the raw
            // string is posted unchanged, and entries of any other type are not posted.
            if (log_type != null && log_type.equals("log_sdk_login")) {
                final LogSdkStep log = JSON.parseObject(jsonStr, LogSdkStep.class);
                String url = RequestBuilder.getLogURL();
                task.postJson(url, jsonStr, new Callback() {
                    @Override
                    public void callback(String string) {
                        onLogUploadReturn(log, string);
                    }
                });
            } else if (log_type != null && log_type.equals(LogConst.HEADER_LOG_TYPE_USER)) {
                final GameSdkStep log = JSON.parseObject(jsonStr, GameSdkStep.class);
                String url = RequestBuilder.getLogURL();
                task.postJson(url, jsonStr, new Callback() {
                    @Override
                    public void callback(String string) {
                        onLogUploadReturnGame(log, string);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 日志上报返回
     */
    private void onLogUploadReturn(LogSdkStep log, String jsonStr) {
        // Only the first entry's step name is used as the key, which matches the single-entry
        // arrays that upload builds.
        String step_name = log.logs[0].step_name;

        String temp = DBUtil.getString(context, DB_ERROR, step_name);

        LogResp result = JSON.parseObject(jsonStr, LogResp.class);

        if (result.isSucc()) {
            Logger.e("日志上报成功, http status:" + result.httpStatus + ", step_name:" + step_name);
            //若上报成功，则清除错误
            DBUtil.remove(context, DB_ERROR, step_name);
            DBUtil.remove(context, DB_ERROR_COUNT, step_name);
        } else {
            Logger.e("日志上报返回失败, http status:" + result.httpStatus + ", error:" + result.headers.get("error"));
            //若日志为空，则需添加、更新，若日志不为空，则只需更新
            if (StringUtil.isEmpty(temp)) {
                DBUtil.setString(context, DB_ERROR, step_name, JSONUtil.toJSONString(log));
                DBUtil.setInteger(context, DB_ERROR_COUNT, step_name, 0);
            } else {
                int count = DBUtil.getInteger(context, DB_ERROR_COUNT, step_name);
                DBUtil.setInteger(context, DB_ERROR_COUNT, step_name, ++count);
            }
        }
    }

    /**
     * 上传日志
     */
    private synchronized void upload(String step_name, LogSdkStepBodyBase step_data) {
        // Same flow as uploadGame, but with LogSdkStep bodies and no time_diff; returns quietly
        // without a context or task.
        if (context == null) {
            return;
        }

        if (task == null) {
            return;
        }

        try {
            // A step name LogConst does not know gets -1 here.
            int step = LogConst.getStep(step_name);
            // A missing body is created here; step and step_name are then set on either body,
            // overwriting any values the caller put there.
            if (step_data == null) {
                step_data = new LogSdkStepBodyBase(step_name, step);
            }
            step_data.step = step;
            step_data.step_name = step_name;

            final LogSdkStep log = new LogSdkStep(new LogSdkStepBodyBase[]{step_data});
            log.headers.log_type = LogConst.getLogHeaderType();

            String json = JSONUtil.toJSONString(log);

            String url = RequestBuilder.getLogURL();
            Logger.e("上报日志");
            task.postJson(url, json, new Callback() {
                @Override
                public void callback(String string) {
                    onLogUploadReturn(log, string);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void upload(String step_name) {
        upload(step_name, null);
    }




    private synchronized void uploadGame(String step_name, GameSdkStepBodyBase step_data) {
        if (context == null) {
            return;
        }

        if (task == null) {
            return;
        }

        try {
            int step = LogConst.getStep(step_name);
            if (step_data == null) {
                step_data = new GameSdkStepBodyBase(step_name, step);
            }
            step_data.step = step;
            step_data.step_name = step_name;
            // Example: init at 1000 ms and this call at 4500 ms give time_diff 3500; the long
            // difference is narrowed to int.
            step_data.time_diff = (int) (System.currentTimeMillis() - diff_time);

            final GameSdkStep log = new GameSdkStep(new GameSdkStepBodyBase[]{step_data});
            // Every report gets header type log_client_loss, the type that uploadJsonStr sends to
            // the GameSdkStep branch on retry.
            log.headers.log_type = LogConst.getLogHeaderType();

            String json = JSONUtil.toJSONString(log);

            String url = RequestBuilder.getLogURL();
            Logger.e("上报日志");
            // The final log is captured so the callback can key the error stores by its step name.
            task.postJson(url, json, new Callback() {
                @Override
                public void callback(String string) {
                    onLogUploadReturnGame(log, string);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志上报返回
     */
    private void onLogUploadReturnGame(GameSdkStep log, String jsonStr) {
        // Same bookkeeping as onLogUploadReturn, but for GameSdkStep reports; whatever it stores
        // is sent again by uploadOldLogs.
        String step_name = log.logs[0].step_name;

        String temp = DBUtil.getString(context, DB_ERROR, step_name);

        LogResp result = JSON.parseObject(jsonStr, LogResp.class);

        if (result.isSucc()) {
            Logger.e("日志上报成功, http status:" + result.httpStatus + ", step_name:" + step_name);
            //若上报成功，则清除错误
            DBUtil.remove(context, DB_ERROR, step_name);
            DBUtil.remove(context, DB_ERROR_COUNT, step_name);
        } else {
            Logger.e("日志上报返回失败, http status:" + result.httpStatus + ", error:" + result.headers.get("error"));
            //若日志为空，则需添加、更新，若日志不为空，则只需更新
            if (StringUtil.isEmpty(temp)) {
                DBUtil.setString(context, DB_ERROR, step_name, JSONUtil.toJSONString(log));
                DBUtil.setInteger(context, DB_ERROR_COUNT, step_name, 0);
            } else {
                int count = DBUtil.getInteger(context, DB_ERROR_COUNT, step_name);
                DBUtil.setInteger(context, DB_ERROR_COUNT, step_name, ++count);
            }
        }


    }

    private synchronized void uploadGame(String step_name) {
        uploadGame(step_name, null);
    }
}

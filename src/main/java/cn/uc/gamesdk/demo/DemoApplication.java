/*
 * Application subclass that exposes itself through a static accessor and holds two in-memory
 * flags, init and login, which callers set and read. In debug builds it also turns on StrictMode
 * thread and VM checks, adding some checks only on API levels that offer them.
 */
package cn.uc.gamesdk.demo;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

public class DemoApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static DemoApplication instance ;
    /**
     * Neither flag is persisted, so both read false again after the process restarts.
     */
    private boolean isLogin = false;
    private boolean isInit = false;

    public void onCreate() {
        super.onCreate();
        instance = this;

        if (BuildConfig.DEBUG) {

            //线程检测
            StrictMode.ThreadPolicy.Builder threadPolicy_builder =  new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .detectCustomSlowCalls()
                    .detectCustomSlowCalls();

            //严格模式新增 API23才有的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                threadPolicy_builder.detectResourceMismatches();
            }

            StrictMode.setThreadPolicy(threadPolicy_builder.build());


            //虚拟机泄漏检测
            StrictMode.VmPolicy.Builder vmPolicy_builder = new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects();

            // Each of these detectors is added only when the running SDK level supports it, so
            // older devices never call an API they lack.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                vmPolicy_builder.detectLeakedRegistrationObjects();
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                vmPolicy_builder.detectFileUriExposure();
            }

            StrictMode.setVmPolicy(vmPolicy_builder.build());
        }

    }
    public static DemoApplication getInstance() {
        return instance;
    }

    public boolean isInit() {
		return isInit;
	}

	public void setInit(boolean init) {
		isInit = init;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

}

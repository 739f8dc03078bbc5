/*
 * Application subclass that sets up shared libraries once per process and keeps app-wide state in
 * static fields. onCreate initialises the utility library and stores itself for getAppContext and
 * getApplication. It then creates and registers the WeChat API handle and starts the OkGo HTTP
 * client, the Mob SDK and Bugly. These statics stay null until onCreate runs. The class also
 * tracks open activities added through addActivity, dropping each one when it is destroyed, so
 * closeBeyond and close can finish them in bulk.
 */
package com.sellaren.zhibiaozhijia.ui.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class App extends MultiDexApplication {

    private static App instance;

    private static App context;


    public static String targetId = "";
    public static IWXAPI api;
    public static Context getAppContext() {
        return App.context;
    }
    public static  App getApplication(){
        return instance;
    }
    public static int countpeople=0;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        context = this;

        instance=this;


        // The same app id string is passed both when creating the handle and when registering it.
        // The true flag asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        OkGo.getInstance().init(this);
        MobSDK.init(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }



    /**
     * Matches this process's pid against the running process list and returns that entry's name,
     * or null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Holds only activities passed to addActivity; each entry is removed on destruction by the
     * callback registered below.
     */
    private ArrayList<Activity> ActivityList = new ArrayList<>();

    /**
     * Compares by class name, so every tracked activity of the same class as the argument stays
     * open, including the argument itself. For example, with A, B and A tracked and an A passed
     * in, only B is finished.
     */
    public void closeBeyond(Activity activity){
        String name = activity.getClass().getName();
        for (Activity open : ActivityList) {
            if(!open.getClass().getName().equals(name)){
                open.finish();
            }
        }
    }

    public void close(){
        for (Activity activity : ActivityList) {
            activity.finish();
        }
    }

    /**
     * The destroy callback registered for each activity keeps the list from holding destroyed
     * activities.
     */
    public void addActivity(Activity activity){
        ActivityList.add(activity);
        ActivityUtils.addActivityLifecycleCallbacks(activity, new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                ActivityList.remove(destroyed);
            }
        });
    }
}

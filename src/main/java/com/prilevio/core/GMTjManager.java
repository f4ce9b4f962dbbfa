package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Wraps the tracking SDK, com.prilevio.tj.GMTj, which is looked up by name. A build without the
 * module only logs the failure.
 */
public class GMTjManager {
    /**
     * Set by tjInitAtActivity and handed to the SDK on resume and pause.
     */
    private static Activity mActivity;

    public static void tjInitAtApplication(Application application) {
        try {
            Class<?> classtype = Class.forName("com.prilevio.tj.GMTj");
            Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
            newInstMethod.invoke(null, application, GMSystem.mChannel.name());
        } catch (Exception e) {
            Log.d("111111", "tracking init in Application failed Error = "+e);
        }
    }

    public static void tjInitAtActivity(Activity activity) {
        mActivity = activity;
        callWithActivity("initInActivity");
    }

    public static void tjOnResume() {
        callWithActivity("onResume");
    }

    public static void tjOnPause() {
        callWithActivity("onPause");
    }

    private static void callWithActivity(String methodName) {
        try {
            Class<?> classtype = Class.forName("com.prilevio.tj.GMTj");
            Method newInstMethod = classtype.getMethod(methodName, Activity.class);
            newInstMethod.invoke(null, mActivity);
        } catch (Exception e) {
            Log.d("111111", "tracking "+methodName+" failed Error = "+e);
        }
    }
}

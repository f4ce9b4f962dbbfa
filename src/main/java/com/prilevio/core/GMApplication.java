/*
 * Sets this build's channel, starts the GMTjManager hooks and stores a device id before any
 * activity runs, then calls the current channel's SDK entry point by reflection with values read
 * through GMConfigParser. A lifecycle callback counts started activities to tell when the whole
 * app leaves the foreground and when it comes back. On leaving it notifies GMAdManager, and on
 * coming back it opens an interstitial. The attach, memory, configuration and terminate hooks
 * forward by reflection to fixed module classes, and a module missing from the build only logs a
 * failed lookup. GMSystem.setChannel must run before initAndroidChannel, because both the switch
 * there and the choice of config file read the channel.
 */
package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

public class GMApplication extends Application{
    /**
     * Public and static so callers without an Application reference can read it. It holds its
     * initial value until onCreate stores the device id, which happens once per process.
     */
    public static String mUniqueId = "";
    /**
     * Number of activities that have been started and not yet stopped. Only onActivityStarted and
     * onActivityStopped change it.
     */
    private int activityCount = 0;
    /**
     * Set when the count falls to zero outside a configuration change and cleared on the next
     * start. On GMOhayoo builds it is never cleared once set.
     */
    private boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initAndroidChannel and every GMConfigParser lookup switch on
        // GMSystem.mChannel, and the parser caches the first config file it loads for whatever
        // channel is set at that moment.
        GMSystem.setChannel(getPackageName());
        GMTjManager.tjInitAtApplication(this);
        mUniqueId = DeviceIdUtil.getDeviceId(this);
        // Android dispatches these callbacks on the main thread, so activityCount and inBackground
        // are only read and written there.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted before the check, so the count also stays right on returns that open the
                // interstitial.
                activityCount++;
                // 判断是否是由后台到前台
                if (inBackground && GMSystem.mChannel != GMChannel.GMOhayoo) {
                    // 是由后台到了前台
                    inBackground = false;
                    // Reached only on a return from a recorded trip to the background. A cold
                    // start and the restart after a rotation both leave inBackground false, so
                    // neither opens the interstitial.
                    openAwakenAd();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Android starts the new activity before it stops the old one. For example, A
                // running gives 1, A opening B gives 2, and A then stopping gives 1, so moving
                // between screens never reaches zero. Pressing home with only A open does reach
                // zero.
                activityCount--;
                // 判断是否是由前台到后台
                // A rotation stops the activity only to recreate it, so it is no trip there.
                if (activityCount == 0 && !activity.isChangingConfigurations()) {
                    // Read by the next onActivityStarted to decide whether the interstitial opens
                    // on return.
                    inBackground = true;
                    Log.d("11111", "游戏进入后台");
                    // Called once for each trip to the background, when the last visible activity
                    // stops.
                    GMAdManager.getInstance().enterBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Runs after the channel is set. Its first getChannelId call loads and caches the
        // channel's config file.
        initAndroidChannel();
    }

    /**
     * Returns the initial value if it is read before onCreate has run.
     */
    public static String getMUniqueId() {
        return mUniqueId;
    }

    /**
     * Picks the channel's SDK entry by GMSystem.mChannel and calls it as a static method through
     * reflection, so this class compiles without any channel module. A missing class, a changed
     * signature or a failing init is caught and logged, and startup goes on. GMYBao-style channels
     * with no case here, such as GMYYBao, GMJYou and GM4399, do nothing at this point.
     */
    private void initAndroidChannel() {
        switch (GMSystem.mChannel) {
            case GMMeizu:
                try {
                    String appKey = GMConfigParser.getChannelId(this, "appKey");
                    Class<?> classtype = Class.forName("com.prilevio.mzads.MZAds");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    // A null receiver works only because the target is a static method. An
                    // instance method would throw here, and the error would be logged below.
                    newInstMethod.invoke(null, this, appKey);
                } catch (Exception e) {
                    Log.d("111111", "Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
            case GMVIVO:
                try {
                    // Both GMVIVO calls share one try block, so if the first call throws, the
                    // second is skipped.
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    Class<?> classtype = Class.forName("com.prilevio.vivochannel.VivoChannel");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appId);

                    String mediaId = GMConfigParser.getChannelId(this, "mediaId");
                    Class<?> classtype1 = Class.forName("com.prilevio.vivoads.VivoAds");
                    Method newInstMethod1 = classtype1.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod1.invoke(null, this, mediaId);
                } catch (Exception e) {
                    Log.d("111111", "Application中VIVO渠道初始化出错 Error = "+e);
                }
                break;
            case GMOPPO:
                try {
                    String appSecret = GMConfigParser.getChannelId(this, "appSecret");
                    Class<?> classtype = Class.forName("com.prilevio.oppochannel.GMOppoChannel");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appSecret);
                } catch (Exception e) {
                    Log.d("111111", "Application中OPPO渠道初始化出错 Error = "+e);
                }
                break;
            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class);
                    newInstMethod.invoke(null, this);
                } catch (Exception e) {
                    Log.d("111111", "Application中360渠道初始化出错 Error = "+e);
                }
                break;
            case GM233:
                try {
                    String appKey = GMConfigParser.getChannelId(this, "appKey");
                    Class<?> classtype = Class.forName("com.prilevio.gm233ads.GM233Ads");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appKey);
                } catch (Exception e) {
                    Log.d("111111", "Application中233渠道初始化出错 Error = "+e);
                }
                // A separate try block, so the CSJAds init still runs when the GM233Ads init
                // fails.
                try {
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    Log.d("111111", "csj:appId = "+appId);
                    Class<?> classtype = Class.forName("com.prilevio.csjads.CSJAds");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appId);
                } catch (Exception e) {
                    Log.d("111111", "Application中233渠道初始化出错 Error = "+e);
                }
                break;
            case GMXiaomi:
                try {
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    String appKey = GMConfigParser.getChannelId(this, "appKey");
                    Class<?> classtype = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class, String.class);
                    newInstMethod.invoke(null, this, appId, appKey);
                } catch (Exception e) {
                    Log.d("111111", "Application中小米渠道初始化出错 Error = "+e);
                }
                break;
            case GMMLiang:
                try {
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    Class<?> classtype = Class.forName("com.prilevio.toutiaochannel.ToutiaoChannel");
                    // This module's entry point is named initChannel, not initInApplication as in
                    // the other cases.
                    Method newInstMethod = classtype.getMethod("initChannel", Application.class, String.class);
                    newInstMethod.invoke(null, this, appId);
                } catch (Exception e) {
                    Log.d("111111", "Application中买量渠道初始化出错 Error = "+e);
                }
                break;
            // GMTTap and GMHYKBao share this branch. Each reads appId from its own channel's
            // config file.
            case GMTTap:
            case GMHYKBao:
                try {
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    Class<?> classtype = Class.forName("com.prilevio.csjads.CSJAds");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appId);
                } catch (Exception e) {
                    Log.d("111111", "Application中Taptap或者好游快爆渠道初始化出错 Error = "+e);
                }
                break;
            case GMOhayoo:
                try {
                    String appId = GMConfigParser.getChannelId(this, "appId");
                    Class<?> classtype = Class.forName("com.prilevio.ohayooads.OhayooAds");
                    Method newInstMethod = classtype.getMethod("initInApplication", Application.class, String.class);
                    newInstMethod.invoke(null, this, appId);
                } catch (Exception e) {
                    Log.d("111111", "Application中Ohayoo渠道初始化出错 Error = "+e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only from onActivityStarted on a return from the background, so it runs on the main
     * thread.
     */
    private void openAwakenAd() {
        GMAdManager.getInstance().openInterstitialAd();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on real devices, so this
        // forwarding runs only there.
        super.onTerminate();
        try {
            // Loaded whatever the channel is. On builds without this class, Class.forName throws
            // and only a stack trace is printed.
            Class<?> classtype = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
            Method newInstMethod = classtype.getMethod("onTerminate", Application.class);
            newInstMethod.invoke(null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate has called GMSystem.setChannel, so the MZChannel hook is not
        // gated by channel. It runs in every build that contains that class.
        super.attachBaseContext(base);
        try {
            Class<?> classtype = Class.forName("com.prilevio.mzchannel.MZChannel");
            Method newInstMethod = classtype.getMethod("attachBaseContext", Application.class);
            newInstMethod.invoke(null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        // super runs first, so the platform's own handling happens even when the module lookup
        // fails.
        super.onLowMemory();
        try {
            Class<?> classtype = Class.forName("com.prilevio.mzchannel.MZChannel");
            Method newInstMethod = classtype.getMethod("onLowMemory");
            newInstMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            Class<?> classtype = Class.forName("com.prilevio.mzchannel.MZChannel");
            Method newInstMethod = classtype.getMethod("onTrimMemory", int.class);
            // level is boxed for invoke and unboxed to match the int.class parameter.
            newInstMethod.invoke(null, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Class<?> classtype = Class.forName("com.prilevio.mzchannel.MZChannel");
            Method newInstMethod = classtype.getMethod("onConfigurationChanged", Configuration.class);
            // Forwarded for every build in the same way as the memory hooks, with the new
            // configuration passed unchanged.
            newInstMethod.invoke(null, newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Forwards the host activity's lifecycle events to the current channel's module. The module is
 * chosen by GMSystem.mChannel and called through reflection as static methods, so a build links
 * only the modules it ships. init must be called first with the game activity. It stores the
 * activity in the static mActivity used by later forwards, then runs the system, cache, ad and
 * GMTjManager setup in that order. Each forward is a switch in which unlisted channels do nothing.
 * A missing module class or method is caught and printed, not thrown.
 */
package com.prilevio.core;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

public class GMCoreManager {
    /**
     * The activity passed to init. onAttachedToWindow and onKeyDown hand it to channel modules,
     * and it is null until init runs.
     */
    public static Activity mActivity;
    private static GMCoreManager mSingleton = null;
    public static boolean isPortrait = true;

    private GMCoreManager() {}

    /**
     * Creates the single instance lazily. The second null check, inside the lock, keeps a thread
     * that waited on the lock from building another instance.
     */
    public static GMCoreManager getInstance() {
        if (mSingleton == null) {
            synchronized (GMCoreManager.class) {
                if (mSingleton == null) {
                    mSingleton = new GMCoreManager();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Calling this again with a new activity replaces mActivity and repeats every setup call.
     */
    public void init(Activity activity) {
        // Set before the setup calls, so the activity is already in place when they or any later
        // forward need it.
        GMCoreManager.mActivity = activity;
        GMSystem.initSystem(activity);
        GMCacheData.initCache(activity);
        GMAdManager.getInstance().init(activity);
        // init tj
        GMTjManager.tjInitAtActivity(activity);
    }

    /**
     * Only GMYYBao has a window-attach hook. It receives the activity stored by init, so init must
     * have run first.
     */
    public void onAttachedToWindow() {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onAttachedToWindow", Activity.class);
                    newInstMethod.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only GMYYBao and GM360 take a start hook. Those modules' hooks take no arguments.
     */
    public void onStart() {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onStart");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onStart");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onResume() {
        // The GMTjManager resume hook is skipped for GMOhayoo, but the channel hook below still
        // runs.
        if (GMSystem.mChannel != GMChannel.GMOhayoo) {
            GMTjManager.tjOnResume();
        }
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onResume");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onResume");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onPause() {
        // Runs for every channel, before the channel hook.
        GMTjManager.tjOnPause();
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onPause");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onPause");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Takes no key code, so the caller decides which key starts the exit flow. GM360's exit needs
     * no activity, while GMOPPO and GMVIVO receive the one stored by init.
     */
    public void onKeyDown() {
        switch (GMSystem.mChannel) {
            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("exitGame");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GMOPPO:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.oppochannel.GMOppoChannel");
                    Method newInstMethod = classtype.getMethod("oppoExit", Activity.class);
                    newInstMethod.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GMVIVO:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.vivochannel.VivoChannel");
                    Method newInstMethod = classtype.getMethod("vivoExit", Activity.class);
                    newInstMethod.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same GMYYBao and GM360 pair as onStart, with no GMTjManager call.
     */
    public void onStop() {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onStop");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onStop");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only GMYYBao has a destroy hook, and GM360 gets none here.
     */
    public void onDestroy() {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onDestroy");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * GMYYBao and GM360 both receive the restart event, with no arguments.
     */
    public void onRestart() {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onRestart");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onRestart");
                    newInstMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The new intent is passed on unchanged to the GMYYBao or GM360 module.
     */
    public void onNewIntent(Intent intent) {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onNewIntent", Intent.class);
                    newInstMethod.invoke(null, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onNewIntent", Intent.class);
                    newInstMethod.invoke(null, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The int codes are boxed for invoke and unboxed to match the int.class parameters. data may
     * be null, as Android allows, and is passed on as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (GMSystem.mChannel) {
            case GMYYBao:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    Method newInstMethod = classtype.getMethod("onActivityResult", int.class, int.class, Intent.class);
                    newInstMethod.invoke(null, requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GM360:
                try {
                    Class<?> classtype = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method newInstMethod = classtype.getMethod("onActivityResult", int.class, int.class, Intent.class);
                    newInstMethod.invoke(null, requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

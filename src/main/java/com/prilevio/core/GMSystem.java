/*
 * Maps the ending of the package name to a GMChannel in a static field that other classes read,
 * such as GMTjManager when it passes the channel's name. It also records whether the host activity
 * is in portrait into GMCoreManager.isPortrait. The channel starts as GMDefault, so reading it
 * before setChannel runs gives the default, not null.
 */
package com.prilevio.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Holds the channel that the build runs on, picked from the ending of the package name, and the
 * orientation of the host activity.
 */
public class GMSystem {
    public static GMChannel mChannel = GMChannel.GMDefault;

    /**
     * A package name that ends in no store's suffix gives GMDefault.
     */
    public static void setChannel(String packageName) {
        // Suffixes are tested in order and the first match wins; endsWith is case-sensitive and
        // anchors at the end, so "com.example.game.vivo.demo" gives GMDefault, and a null name
        // throws NullPointerException.
        if (packageName.endsWith(".mz")) {
            mChannel = GMChannel.GMMeizu;
        } else if (packageName.endsWith(".nearme.gamecenter")) {
            mChannel = GMChannel.GMOPPO;
        } else if (packageName.endsWith(".yyb")) {
            mChannel = GMChannel.GMYYBao;
        } else if (packageName.endsWith(".vivo")) {
            mChannel = GMChannel.GMVIVO;
        } else if (packageName.endsWith(".qihoo")) {
            mChannel = GMChannel.GM360;
        } else if (packageName.endsWith(".ohayoo")) {
            mChannel = GMChannel.GMOhayoo;
        } else if (packageName.endsWith(".taptap")) {
            mChannel = GMChannel.GMTTap;
        } else if (packageName.endsWith(".aligames")) {
            mChannel = GMChannel.GMJYou;
        } else if (packageName.endsWith(".toutiao")) {
            mChannel = GMChannel.GMMLiang;
        } else if (packageName.endsWith(".m233")) {
            mChannel = GMChannel.GM233;
        } else if (packageName.endsWith(".hykb")) {
            mChannel = GMChannel.GMHYKBao;
        } else if (packageName.endsWith(".mi")) {
            mChannel = GMChannel.GMXiaomi;
        } else if (packageName.endsWith(".m4399")) {
            mChannel = GMChannel.GM4399;
        } else {
            mChannel = GMChannel.GMDefault;
        }
        Log.d("111111", "channel = " + mChannel + " package = " + packageName);
    }

    public static void initSystem(Activity activity) {
        // Compared against portrait only, so landscape and an undefined orientation both leave
        // isPortrait false.
        GMCoreManager.isPortrait = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}

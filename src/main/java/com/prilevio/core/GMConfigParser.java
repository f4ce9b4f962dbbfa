/*
 * Reads a channel's JSON config from the APK assets and turns it into strings and ad objects for
 * the core. getChannelId and getConfigAds share one static cache. The first call loads the asset
 * file picked by GMSystem.mChannel, and later calls reuse it, so the channel must be set before
 * the first lookup. getConfigAds walks the ads section, maps each entry's agent to a class name,
 * creates that class by reflection and fills it through setters found by name. Errors are logged
 * and swallowed, so callers get a default string or a shorter list rather than an exception.
 */
package com.prilevio.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GMConfigParser {

    /**
     * Cache shared by both readers. It stays null when the channel has no file listed, or when the
     * file is missing or fails to parse, and then each later call tries the load again.
     */
    static JSONObject jsonValue;

    /**
     * Joins the asset's lines without newlines and parses the result. A missing file leaves the
     * text empty, so parsing fails and null is returned.
     */
    public static JSONObject getLocalConfigs(Context context, String fileName) {

        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // Read errors are only printed. Any lines read before the error are still handed to
            // the parser.
            e.printStackTrace();
        }

        String jsonString = builder.toString();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the string stored under valueName in the cached config. If the key is missing or the
     * config could not be loaded, it returns the initial value, because the JSONException or
     * NullPointerException is caught below.
     */
    public static String getChannelId(Context context, String valueName) {

        String value = "";

        // Loaded only once: the channel seen on the first call fixes which file is used for the
        // rest of the process.
        if (jsonValue == null) {
            // Channels without a case here leave jsonValue null.
            switch (GMSystem.mChannel) {
                case GMMeizu:
                    jsonValue = getLocalConfigs(context, "mzConfigs.json");
                    break;
                case GMOPPO:
                    jsonValue = getLocalConfigs(context, "oppoConfigs.json");
                    break;
                case GMYYBao:
                    jsonValue = getLocalConfigs(context, "yybConfigs.json");
                    break;
                case GMVIVO:
                    jsonValue = getLocalConfigs(context, "vivoConfigs.json");
                    break;
                case GM360:
                    jsonValue = getLocalConfigs(context, "360Configs.json");
                    break;
                case GMOhayoo:
                    jsonValue = getLocalConfigs(context, "ohayooConfigs.json");
                    break;
                case GMTTap:
                    jsonValue = getLocalConfigs(context, "taptapConfigs.json");
                    break;
                case GMJYou:
                    jsonValue = getLocalConfigs(context, "jiuyouConfigs.json");
                    break;
                case GMMLiang:
                    jsonValue = getLocalConfigs(context, "toutiaoConfigs.json");
                    break;
                case GM233:
                    jsonValue = getLocalConfigs(context, "2333Configs.json");
                    break;
                case GMHYKBao:
                    jsonValue = getLocalConfigs(context, "hykbConfigs.json");
                    break;
                case GMXiaomi:
                    jsonValue = getLocalConfigs(context, "xiaomiConfigs.json");
                    break;
                case GM4399:
                    jsonValue = getLocalConfigs(context, "4399Configs.json");
                    break;
            }
        }

        try {
            value = jsonValue.getString(valueName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds one ad object for each entry under the config's ads key. For example, an entry with
     * agent GDT becomes a new GDTAds, which then receives setType, setPlacecode and setPriority
     * with that entry's strings. An entry missing any of the four keys ends the whole loop through
     * the outer catch, and the ads built so far are returned. A class that cannot be loaded or
     * created skips only that entry.
     */
    public static List<Object> getConfigAds(Context context) {

        if (jsonValue == null) {
            switch (GMSystem.mChannel) {
                case GMMeizu:
                    jsonValue = getLocalConfigs(context, "mzConfigs.json");
                    break;
                case GMOPPO:
                    jsonValue = getLocalConfigs(context, "oppoConfigs.json");
                    break;
                case GMYYBao:
                    jsonValue = getLocalConfigs(context, "yybConfigs.json");
                    break;
                case GMVIVO:
                    jsonValue = getLocalConfigs(context, "vivoConfigs.json");
                    break;
                case GM360:
                    jsonValue = getLocalConfigs(context, "360Configs.json");
                    break;
                case GMOhayoo:
                    jsonValue = getLocalConfigs(context, "ohayooConfigs.json");
                    break;
                case GMTTap:
                    jsonValue = getLocalConfigs(context, "taptapConfigs.json");
                    break;
                case GMJYou:
                    jsonValue = getLocalConfigs(context, "jiuyouConfigs.json");
                    break;
                case GMMLiang:
                    jsonValue = getLocalConfigs(context, "toutiaoConfigs.json");
                    break;
                case GM233:
                    jsonValue = getLocalConfigs(context, "2333Configs.json");
                    break;
                case GMHYKBao:
                    jsonValue = getLocalConfigs(context, "hykbConfigs.json");
                    break;
                case GMXiaomi:
                    jsonValue = getLocalConfigs(context, "xiaomiConfigs.json");
                    break;
                case GM4399:
                    jsonValue = getLocalConfigs(context, "4399Configs.json");
                    break;
            }
        }

        Log.d("111111111 jsonvalue = ", ""+jsonValue);
        List<Object> configAds = new ArrayList<>();

        try {
            // getString returns the nested object's text, which is parsed again into its own
            // JSONObject. A null cache throws here and yields an empty list.
            JSONObject adJSON = new JSONObject(jsonValue.getString("ads"));

            Iterator<String> it = adJSON.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONObject oneAd = new JSONObject(adJSON.getString(key));
                String type = oneAd.getString("type");
                String placecode = oneAd.getString("placeCode");
                String priority = oneAd.getString("priority");
                String agent = oneAd.getString("agent");
                String fullClassName = getClassNameFromAgent(agent);
                try {
                    // An unknown agent maps to a name that Class.forName cannot load, so that
                    // entry is logged and skipped.
                    Class<?> adClass = Class.forName(fullClassName);
                    // newInstance needs a public no-argument constructor.
                    Object ad = adClass.newInstance();
                    invoke(ad, "type", type);
                    invoke(ad, "placecode", placecode);
                    invoke(ad, "priority", priority);
                    // Added even if some setters failed, because invoke logs its own errors and
                    // does not rethrow.
                    configAds.add(ad);

                } catch (Exception e) {
                    Log.d("11111111", " 创建初始化广告失败 ERROR = "+e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.d("111111", "获取广告配置出错 Error = "+e);
        }

        return configAds;
    }

    /**
     * Calls the setter built from name, so name placecode gives setPlacecode. The lookup uses
     * value's runtime class, so for a String value only a setter declared with exactly a String
     * parameter matches.
     */
    private static void invoke(Object obj, String name, Object value) {
        try {
            String methodName = String.format("set%s%s", name.substring(0, 1).toUpperCase(), name.substring(1));
            obj.getClass().getMethod(methodName, value.getClass()).invoke(obj, value);
        } catch (Exception e) {
            Log.d("11111111", " ERROR tttt = "+e+name+value);
            e.printStackTrace();
        }
    }

    /**
     * Maps the agent code in the config to the class that getConfigAds loads. Matching is exact
     * and case-sensitive.
     */
    private static String getClassNameFromAgent(String agent) {
        if (agent.equals("Ohayoo")) {
            return "com.prilevio.ohayooads.OhayooAds";
        } else if (agent.equals("CSJ")) {
            return "com.prilevio.csjads.CSJAds";
        } else if (agent.equals("GDT")) {
            return "com.prilevio.gdt.GDTAds";
        } else if (agent.equals("OPPO")) {
            return "com.prilevio.oppoads.OppoAds";
        } else if (agent.equals("VIVO")) {
            return "com.prilevio.vivoads.VivoAds";
        } else if (agent.equals("MZ")) {
            return "com.prilevio.mzads.MZAds";
        } else if (agent.equals("4399")) {
            return "com.prilevio.gm4399ads.GM4399Ads";
        } else if (agent.equals("233")) {
            return "com.prilevio.gm233ads.GM233Ads";
        } else if (agent.equals("Xiaomi")) {
            return "com.prilevio.xiaomiads.XiaomiAds";
        } else if (agent.equals("JYou")) {
            return "com.gamaAds.JiuyouAds";
        } else {
            return "";
        }
    }
}

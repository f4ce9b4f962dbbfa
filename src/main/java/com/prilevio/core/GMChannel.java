package com.prilevio.core;

/**
 * The store channels that GMSystem.setChannel picks from the package name. GMDefault stands for a
 * package name of no store, so that the switches on GMSystem.mChannel never see null.
 */
public enum GMChannel {
    GMMeizu, GMOPPO, GMYYBao, GMVIVO, GM360, GMOhayoo, GMTTap, GMJYou, GMMLiang, GM233, GMHYKBao,
    GMXiaomi, GM4399, GMDefault
}

/*
 * Static helpers that each resolve one resource by id through context.getResources(), so results
 * follow that context's current configuration, such as locale and density. No state is kept, and
 * an unknown id makes the underlying Resources call throw Resources.NotFoundException.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * resource util ,通过 context 和资源id 读取资源
 */
public class ResourcesUtil {
    /**
     * param1 fills the format specifiers of the string resource; for example, a resource "%1$s km"
     * with "5" gives "5 km".
     */
    public static String getFormattedString(Context context, int redId, String param1) {
        return context.getResources().getString(redId, param1);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static ColorStateList getColorStateList(Context context, int redId) {
        return context.getResources().getColorStateList(redId);
    }

    public static int getInteger(Context context, int redId) {
        return context.getResources().getInteger(redId);
    }

    public static Drawable getDrawable(Context context,int redId){
        return context.getResources().getDrawable(redId);
    }

    public static String getString(Context context,int redId){
        return context.getResources().getString(redId);
    }

    /**
     * Returns an int rounded from the dimension, with a non-zero size kept at least one pixel;
     * getPixelSize below does the same lookup.
     */
    public static int getDimensionPixelSize(Context context, int x) {
        return context.getResources().getDimensionPixelSize(x);
    }

    public static Configuration getConfiguration2(Context context) {
        return context.getResources().getConfiguration();
    }

    /**
     * Unlike getDimensionPixelSize, this keeps the fractional pixel value, for example 1.5 rather
     * than 2.
     */
    public static float getDimension(Context context,int redId) {
        return context.getResources().getDimension(redId);
    }

    public static String[] getStringArray(Context context,int redId){
        return context.getResources().getStringArray(redId);
    }

    public static int[] getIntArray(Context context,int redId){
        return context.getResources().getIntArray(redId);
    }

    /**
     * Both ints fill the resource's format arguments in order.
     */
    public static String getFormattedString(Context context,int redId,int factor1,int factor2){
        return context.getResources().getString(redId, factor1,factor2);
    }

    public static int getPixelSize(Context context, int x) {
        return context.getResources().getDimensionPixelSize(x);
    }

    public static XmlResourceParser getXml(Context context, int c) {
        return context.getResources().getXml(c);
    }

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }
}

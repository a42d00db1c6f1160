/*
 * Holds an app's icon in a public, mutable Drawable field.
 */
package com.peltelin.driver.util;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public Drawable appIcon;
}

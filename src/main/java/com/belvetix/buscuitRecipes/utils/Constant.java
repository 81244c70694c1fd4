/*
 * Mutable static values shared across the app, such as text size and display metrics, left at Java
 * defaults until assigned.
 */
package com.belvetix.buscuitRecipes.utils;

import android.util.DisplayMetrics;

public class Constant {
    public static int TEXT_SIZE;
    public static int constant;
    public static int animationid;
    public static DisplayMetrics metrics;

}

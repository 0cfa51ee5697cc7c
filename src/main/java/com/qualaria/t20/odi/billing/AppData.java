/*
 * Process-wide static state: whether ads are removed, and the last subscription sku.
 */
package com.qualaria.t20.odi.billing;

public class AppData {

    public static boolean removeAds = false;

    public static String oldSku = "";



}

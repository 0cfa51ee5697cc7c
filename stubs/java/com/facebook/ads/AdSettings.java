/*
 * Stand-in for Facebook Audience Network's AdSettings: takes test device ids, which no stand-in
 * reads.
 */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}

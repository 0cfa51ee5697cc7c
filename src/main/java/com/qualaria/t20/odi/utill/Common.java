/*
 * Holds app-wide mutable settings as public static fields, along with helpers for picking an ad
 * provider, hashing, decrypting and checking connectivity. Screens read and write these fields
 * directly. PlayerScreen, for example, reads after to choose its exit interstitial and sets
 * videoFinish on back press. Provider lookup returns the provider of the first enabled AppAd that
 * names a location.
 */
package com.qualaria.t20.odi.utill;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualaria.t20.odi.network.AdLocation;
import com.qualaria.t20.odi.network.AppAd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import se.simbio.encryption.Encryption;

public class Common {

    // Ad ids, keys and tokens, read from the native library
    public static String STRING_ID = "";
    public static String AUTH_TOKEN = "";
    public static String admob_interstitial = "";
    public static String facebook_placementId_interstitial = "";
    public static String fbPlacement_ID_Banner = "";
    public static String chartBoostAppID = "";
    public static String chartBoostAppSig = "";
    public static String native_admob = "";
    public static String native_facebook = "";

    /**
     * The More tab shows this value as its version text.
     */
    public static String BUILD_NO = "1";

    public static String ip = "";
    public static String firebase_enc_value = "";
    public static String firebasestring = "";

    // Ad providers per location
    public static String before = "";
    public static String middle = "";
    public static String after = "";
    public static String native_provider = "";

    public static boolean splash_status = false;
    public static boolean app_update_dialog = false;
    public static boolean videoFinish = false;

    public static void setBefore(String before) {
        Common.before = before;
    }

    public static void setAfter(String after) {
        Common.after = after;
    }

    public static void setNative_provider(String native_provider) {
        Common.native_provider = native_provider;
    }

    // The provider of the enabled ad that lists this location, or ""
    public static String CheckForInterstitialAdProvider(List<AppAd> ads, String location) {
        // The first match wins. Example: with A (disabled, Location1, admob) and B (enabled,
        // location1, facebook), A is skipped and B matches regardless of case, so the result is
        // "facebook". An empty list gives "", and a matched entry may still return a null
        // provider.
        for (AppAd ad : ads) {
            // Boolean.TRUE.equals treats a null enable as disabled without unboxing it.
            if (Boolean.TRUE.equals(ad.getEnable()) && ad.getAd_locations() != null) {
                for (AdLocation adLocation : ad.getAd_locations()) {
                    if (location.equalsIgnoreCase(adLocation.getTitle())) {
                        return ad.getAd_provider();
                    }
                }
            }
        }
        return "";
    }

    public static String CheckForNativeAds(List<AppAd> ads) {
        return CheckForInterstitialAdProvider(ads, "native");
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // 0xFF & turns the signed byte into 0 to 255, and the loop pads single digits, so
                // byte 0x0A gives "0a". The result is 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable, which standard Java platforms are required to
        // support.
        return "";
    }

    // Reverses MainActivity.encrypt
    public static String decrypt(String textToDecrypt) {
        Encryption encryption = Encryption.getDefault("YOUR_ENCRYPTION_KEY", "YOUR_SALT", new byte[16]);
        // decryptOrNull returns null instead of throwing when the text can't be decrypted, so
        // callers must handle null.
        return encryption.decryptOrNull(textToDecrypt);
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}

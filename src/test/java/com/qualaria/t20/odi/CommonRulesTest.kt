/*
 * Checks three helpers of utill.Common: picking an ad provider for a location from a list of AppAd
 * entries, MD5 hex digests, and decrypting text produced by MainActivity.encrypt. setUp empties
 * Common.firebase_enc_value because encrypt stores its result there and the decrypt test compares
 * against that field.
 */
package com.qualaria.t20.odi

import com.qualaria.t20.odi.network.AdLocation
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.simbio.encryption.Encryption

/** utill.Common's provider look-up, md5, and decrypt against MainActivity.encrypt. */
@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {
    @Before
    fun setUp() {
        Common.firebase_enc_value = ""
    }

    @Test
    fun `provider look-up takes the first enabled ad listing the location, ignoring case, else empty`() {
        // Trace for "start": chartboost is disabled, startapp's enable is null and amazon has null
        // locations, so admob is picked through its "START" title, and its null title causes no
        // failure. For "MIDDLE", facebook's "Middle" wins.
        val ads = listOf(
            AppAd(listOf(AdLocation("middle"), AdLocation("native")), "chartboost", false, "", "0"),
            AppAd(listOf(AdLocation("middle")), "startapp", null, "", "0"),
            AppAd(null, "amazon", true, "", "0"),
            AppAd(listOf(AdLocation(null), AdLocation("START"), AdLocation("Native")), "admob", true, "", "0"),
            AppAd(listOf(AdLocation("Middle"), AdLocation("start")), "facebook", true, "", "0")
        )
        assertEquals("admob", Common.CheckForInterstitialAdProvider(ads, "start"))
        assertEquals("facebook", Common.CheckForInterstitialAdProvider(ads, "MIDDLE"))
        assertEquals("", Common.CheckForInterstitialAdProvider(ads, "aftervideo"))
        assertEquals("", Common.CheckForInterstitialAdProvider(emptyList(), "start"))
        // Native look-up: admob is enabled and lists "Native", so it wins. Without admob,
        // chartboost's "native" entry is disabled and no other ad lists it, which gives "".
        assertEquals("admob", Common.CheckForNativeAds(ads))
        assertEquals("", Common.CheckForNativeAds(ads.take(3) + ads.last()))
    }

    @Test
    fun `md5 gives the known lower-case digest with every byte as two digits`() {
        // The digest for "a" starts with byte 0x0c, so any formatting that drops a leading zero
        // would fail here.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Common.md5("a"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Common.md5(""))
        assertEquals("66ddcd97cfdeabb2f6fb8a999b4bc76f", Common.md5("é"))
    }

    @Test
    fun `decrypt reverses MainActivity's encrypt and gives null for text it did not encrypt`() {
        // The activity is only built, not created, because encrypt is called on it directly.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Covers non-ASCII text and the empty string; each must come back exactly and must not
        // equal its plain form.
        for (plain in listOf("{token=abc, key=é ключ}", "")) {
            val sealed = activity.encrypt(plain)
            assertEquals(sealed, Common.firebase_enc_value)
            assertNotEquals(plain, sealed)
            assertEquals(plain, Common.decrypt(sealed))
        }
        // Text that is not ciphertext, or ciphertext sealed under a different key, decrypts to
        // null instead of throwing.
        assertNull(Common.decrypt("hello"))
        assertNull(Common.decrypt(Encryption.getDefault("OTHER_KEY", "YOUR_SALT", ByteArray(16)).encryptOrNull("{token=abc}")))
    }
}

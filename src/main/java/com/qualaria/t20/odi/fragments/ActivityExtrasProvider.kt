/*
 * Supplies the hosting activity's intent extras as a no-argument function. It throws
 * IllegalStateException instead of returning null when the intent or its extras are missing.
 */
package com.qualaria.t20.odi.fragments

import android.app.Activity
import android.os.Bundle

class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent ?: throw IllegalStateException("Activity $activity has a null Intent")
        return intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    }
}

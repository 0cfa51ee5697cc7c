/*
 * Shows custom_layout_main as the content of a plain FragmentActivity, with no other logic.
 */
package com.qualaria.t20.odi

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class MainActivity3 : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.custom_layout_main)
    }
}

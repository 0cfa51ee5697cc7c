/*
 * Wraps an activity so that calling it returns the activity's ViewModelStore, read at each call.
 */
package com.qualaria.t20.odi.fragments

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Wraps an activity so that calling it returns that activity's default ViewModelProvider.Factory,
 * read at each call.
 */
package com.qualaria.t20.odi.fragments

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

package com.qualaria.t20.odi.utill

import android.app.Application

object InternetUtil {

    private var application: Application? = null

    // Row titles of the TV browse screen: events, then categories
    val ROW_TITLES = arrayOf("Events", "Categories")

    fun init(application: Application) {
        this.application = application
    }

    fun isInternetOn(): Boolean {
        return Common.isInternetOn(application)
    }
}

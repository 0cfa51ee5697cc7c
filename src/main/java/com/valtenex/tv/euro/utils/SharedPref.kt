/*
 * App-wide boolean settings stored through Kotpref, each with a default value.
 */
package com.valtenex.tv.euro.utils

import com.chibatching.kotpref.KotprefModel

object SharedPref : KotprefModel(){
    var modecheck by booleanPref(true)
    var gridcheck  by booleanPref(false)
    var notificationcheck  by booleanPref(false)

}

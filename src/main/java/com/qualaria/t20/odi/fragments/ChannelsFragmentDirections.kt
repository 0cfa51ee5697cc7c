/*
 * Provides the one navigation action from the channels screen to the player, packing the two URL
 * strings into a Bundle under "Urlstring" and "BaseUrl". Omitted values default to the literal
 * string "null" rather than a null reference.
 */
package com.qualaria.t20.odi.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualaria.t20.odi.R

class ChannelsFragmentDirections private constructor() {
  private data class ActionChannelsFragmentToPlayerScreen(
    public val Urlstring: String? = "null",
    public val BaseUrl: String? = "null"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_channelsFragment_to_playerScreen

    public override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putString("Urlstring", this.Urlstring)
      __result.putString("BaseUrl", this.BaseUrl)
      return __result
    }
  }

  companion object {
    public fun actionChannelsFragmentToPlayerScreen(urlstring: String? = "null", baseUrl: String? =
        "null"): NavDirections = ActionChannelsFragmentToPlayerScreen(urlstring, baseUrl)
  }
}

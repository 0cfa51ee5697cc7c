/*
 * Drives a settings-style screen. It inflates and data-binds the layout, then sets the
 * notification switch from the saved SharedPref flag. It then attaches click handlers that open
 * the store page, the subscription screen, a share sheet and an email composer, and it shows the
 * build number. SharedPref.notificationcheck is the state shared between the stored flag and the
 * switch, and each toggle rewrites it. The switch is restored before its change listener is
 * attached, so opening the screen never triggers a topic subscription change.
 */
package com.qualaria.t20.odi.fragments

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valtenex.tv.euro.utils.SharedPref
import com.google.firebase.messaging.FirebaseMessaging
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.billing.SubscriptionScreen
import com.qualaria.t20.odi.databinding.FragmentMoreBinding
import com.qualaria.t20.odi.utill.Common

class MoreFragment : Fragment() {
    var binding: FragmentMoreBinding? = null
    var emailAddress: String  = "contact@example.com";

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_more, container, false)
        // The binding wraps the same view that is returned, so binding fields and findViewById
        // refer to the same widgets. Every later access uses safe calls, so a null binding just
        // skips wiring.
        binding = DataBindingUtil.bind(v)

        // This must stay above the listener registration further down, or restoring the saved
        // value would fire onCheckedChanged and change the topic subscription.
        if (SharedPref.notificationcheck) {
            val switchNotification : Switch?  = v.findViewById<Switch>(R.id.switch_notification)
            if(switchNotification!=null)
            switchNotification.isChecked=true
        } else {
            val switchNotification : Switch?  = v.findViewById<Switch>(R.id.switch_notification)
            if(switchNotification!=null)
            switchNotification.isChecked=false
        }


        // The store-app URI is tried first. If no activity can handle it, the
        // ActivityNotFoundException falls through to the web store page for the same package id.
        binding?.patte1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    (Uri.parse("market://details?id=" + context?.packageName))
                            )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    (Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName))
                            )
                    )
                }
            }

        })

        // The subscription activity is launched with the fragment's context.
        binding?.patte7?.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?) {
                startActivity(Intent(context, SubscriptionScreen::class.java))
            }

        })

        binding?.switchNotification?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The preference is saved before the topic call and does not depend on whether
                // that asynchronous call succeeds.
                SharedPref.notificationcheck = isChecked
                if (isChecked) {
                    // Setting the value the button already holds does not re-enter this listener,
                    // because CompoundButton only notifies on an actual change.
                    binding?.switchNotification?.isChecked=true
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("event");
                } else {
                    binding?.switchNotification?.isChecked=false
                    // Subscribing completes asynchronously, and the listener here does not act on
                    // the outcome.
                    FirebaseMessaging.getInstance().subscribeToTopic("event").addOnCompleteListener { task ->
                        task.isComplete
                    }
                }
            }
        })

        binding?.patte2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // ACTION_SEND is started directly without a chooser, so the system's default
                // resolution for plain text applies.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Please download this app for live cricket streaming.\n https://play.google.com/store/apps/details?id=com.qualaria.t20.odi")
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
        })

        binding?.patte3?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // ACTION_SENDTO with a bare mailto: URI limits matches to email apps, while the
                // recipient and subject travel as extras.
                val intent: Intent = Intent(Intent.ACTION_SENDTO)
                intent.setData(Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_EMAIL, Array<String>(1) { "contact@example.com" })
                intent.putExtra(Intent.EXTRA_SUBJECT, "LiveCricketT20odi")
                // The lookup happens before launching so the toast can be shown instead. A
                // detached fragment (null activity) also yields null and takes the toast path.
                val emailActivity: ComponentName? = activity?.packageManager?.let { intent.resolveActivity(it) }
                if (emailActivity != null) {
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.d("Exception", "" + e.message)
                    }
                } else {
                    Toast.makeText(context, "No apps can perform this action.", Toast.LENGTH_SHORT).show()
                }

            }

        })
        // The version label shows Common.BUILD_NO as set at build time.
        binding?.versionText?.setText(Common.BUILD_NO)
        return v
    }

}

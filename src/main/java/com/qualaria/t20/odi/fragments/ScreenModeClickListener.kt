/*
 * Cycles the video player through four display settings tracked by PlayerScreen.count, which runs
 * from 1 to 4 and then wraps back to 1. Each click applies a resize mode to binding.playerview,
 * fades in imageView_screen while showing right, and after 500 ms hides right and swaps the icon.
 * It also shows txt_chnage with a label and hides it 2000 ms later. All state lives on the
 * PlayerScreen passed in, so count must start within 1 to 4 or clicks do nothing.
 */
package com.qualaria.t20.odi.fragments

import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.qualaria.t20.odi.R

// Each click switches the player to the next resize mode and briefly shows its name.
class ScreenModeClickListener(private val screen: PlayerScreen) : View.OnClickListener {

    /**
     * Only the current count is read. A value outside 1 to 4 matches no branch, so the click
     * changes nothing and count never returns to the cycle.
     */
    override fun onClick(v: View?) {

        // Count 1 sets RESIZE_MODE_FILL, shows the fit_mode icon and the label Fit, then moves
        // count to 2.
        if (screen.count == 1) {
            if (screen.binding?.playerview != null) {
                screen.right!!.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    screen.applicationContext,
                    R.anim.fade_in
                )
                screen.imageView_screen!!.startAnimation(animation)
                screen.binding?.playerview?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)

                // Handler() binds to the calling thread's Looper, so for a click this runs on the
                // main thread. The right and imageView_screen fields must still be non-null after
                // 500 ms, and the cast throws ClassCastException if screen.context is not a
                // PlayerScreen.
                Handler().postDelayed({
                    screen.right!!.visibility = View.GONE
                    screen.imageView_screen!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screen.context as PlayerScreen,
                            R.drawable.fit_mode
                        )
                    )

                }, 500)

            }
            // The counter and label advance even when playerview is null, so the cycle keeps
            // stepping without a player view.
            screen.count = screen.count + 1
            screen.txt_chnage!!.visibility = View.VISIBLE
            screen.txt_chnage!!.text = "Fit"


            // Earlier hide posts are never cancelled. With clicks at 0 s and 1 s, the first post
            // hides the second label at 2 s, one second after it appeared.
            Handler().postDelayed({

                screen.txt_chnage!!.visibility = View.GONE

            }, 2000)

        } else if (screen.count == 2) {
            if (screen.binding?.playerview != null) {
                screen.right!!.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    screen.applicationContext,
                    R.anim.fade_in
                )
                screen.imageView_screen!!.startAnimation(animation)
                screen.binding?.playerview?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
                // Count 2 keeps RESIZE_MODE_FILL and also sets the player's MediaCodec scaling to
                // scale-to-fit. The player must be non-null whenever playerview exists.
                screen.player!!.videoScalingMode = android.media.MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT
                Handler().postDelayed({
                    screen.right!!.visibility = View.GONE
                    screen.imageView_screen!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screen.context as PlayerScreen,
                            R.drawable.full_mode
                        )
                    )

                }, 500)
            }
            screen.count = screen.count + 1
            screen.txt_chnage!!.visibility = View.VISIBLE
            screen.txt_chnage!!.text = "Fill"

            Handler().postDelayed({

                screen.txt_chnage!!.visibility = View.GONE

            }, 2000)


        } else if (screen.count == 3) {
            if (screen.binding?.playerview!= null) {
                screen.right!!.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    screen.applicationContext,
                    R.anim.fade_in
                )
                screen.imageView_screen!!.startAnimation(animation)
                screen.binding?.playerview?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)

                // Count 3 pairs RESIZE_MODE_ZOOM with scale-to-fit-with-cropping, so the video
                // fills the view and the overflow is cut off.
                screen.player!!.videoScalingMode = android.media.MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                Handler().postDelayed({
                    screen.right!!.visibility = View.GONE
                    screen.imageView_screen!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screen.context as PlayerScreen,
                            R.drawable.stretch
                        )
                    )

                }, 500)

            }
            screen.count = screen.count + 1
            screen.txt_chnage!!.visibility = View.VISIBLE
            screen.txt_chnage!!.text = "Stretch"


            Handler().postDelayed({
                screen.txt_chnage!!.visibility = View.GONE
            }, 2000)

        } else if (screen.count == 4) {
            if (screen.binding?.playerview != null) {
                screen.right!!.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    screen.applicationContext,
                    R.anim.fade_in
                )
                screen.imageView_screen!!.startAnimation(animation)
                screen.binding?.playerview?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                Handler().postDelayed({
                    screen.right!!.visibility = View.GONE
                    screen.imageView_screen!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            screen.context as PlayerScreen,
                            R.drawable.ic_full_screen
                        )
                    )

                }, 500)


            }
            // Count 4 sets RESIZE_MODE_FIT with the ic_full_screen icon and the label Original. It
            // then resets count to 1 instead of incrementing, which closes the cycle 1 → 2 → 3 → 4
            // → 1.
            screen.count = 1

            screen.txt_chnage!!.visibility = View.VISIBLE
            screen.txt_chnage!!.text = "Original"

            Handler().postDelayed({

                screen.txt_chnage!!.visibility = View.GONE

            } ,2000)

        }


    }
}

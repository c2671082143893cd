/*
 * Turns a press and hold into repeated clicks. One click fires on touch down, then more fire after
 * initialDelay ms and every repeatInterval ms after that. Repeats stop on up or cancel, or when
 * the view becomes disabled. Pressed state follows the touch, and runnables are posted on a
 * Handler tied to the looper of the thread that created this listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.view.MotionEvent
import android.view.View

class RepeatTouchListener(
    var initialDelay: Int,
    var repeatInterval: Int,
    var clickListener: View.OnClickListener
) : View.OnTouchListener
{
    val handler = Handler()

    var pressedView: View? = null

    var repeatRunnable: Runnable = object : Runnable
    {
        override fun run()
        {
            pressedView?.let { pressedView ->

                if (pressedView.isEnabled)
                {
                    // The runnable reposts itself. With initialDelay 400 and repeatInterval 100,
                    // clicks fire at 0, 400, 500 and 600 ms, and so on.
                    handler.postDelayed(this, repeatInterval.toLong())
                    clickListener.onClick(this@RepeatTouchListener.pressedView)
                }
                else
                {
                    // A disabled view ends the repeat without a click and releases the pressed
                    // state.
                    handler.removeCallbacks(this)
                    this@RepeatTouchListener.pressedView?.isPressed = false
                    this@RepeatTouchListener.pressedView = null
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean
    {
        when (motionEvent.action)
        {
            MotionEvent.ACTION_DOWN ->
            {
                // Removing any pending run first stops a second touch down from starting two
                // repeat chains.
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, initialDelay.toLong())
                pressedView = view
                view.isPressed = true
                clickListener.onClick(view)
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP ->
            {
                handler.removeCallbacks(repeatRunnable)
                pressedView?.isPressed = false
                pressedView = null

                return true
            }
            else ->
            {
                return false
            }
        }
    }
}

/*
 * Runnable that updates the selfie screen's instruction animation and two text lines with the
 * values captured at construction. It does nothing unless the fragment currently has a view
 * containing all three target views.
 */
package unnamed

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.selfie.takeselfie.SelfieFragment

class SelfieInstructionUpdater(
    val fragment: SelfieFragment,
    val animationRes: Int,
    val instruction: String,
    val subInstruction: String
) : Runnable {

    override fun run() {
        // the views are gone once the fragment's view has been destroyed
        if (fragment.view?.findViewById<LottieAnimationView>(R.id.instruction_view) != null
            && fragment.view?.findViewById<TextView>(R.id.tv_selfie_instruction) != null
            && fragment.view?.findViewById<TextView>(R.id.tv_sub_instruction) != null
        ) {
            // Setting the animation resource and then calling play starts the new instruction
            // animation from the beginning.
            fragment.view?.findViewById<LottieAnimationView>(R.id.instruction_view)?.setAnimation(animationRes)
            fragment.view?.findViewById<LottieAnimationView>(R.id.instruction_view)?.playAnimation()
            // The `!!` relies on the null checks above, and each view is looked up again by id at
            // every use.
            fragment.view!!.findViewById<TextView>(R.id.tv_selfie_instruction).text = instruction
            fragment.view!!.findViewById<TextView>(R.id.tv_sub_instruction).text = subInstruction
        }
    }

}

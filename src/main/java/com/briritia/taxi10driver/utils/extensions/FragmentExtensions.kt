/*
 * Fragment helpers for starting an activity by class, showing long toasts and fading the next
 * layout change of the fragment's view.
 */
package com.briritia.taxi10driver.utils.extensions

import android.content.Intent
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

fun Fragment.startActivity(activityClass: Class<*>) = startActivity(Intent(context, activityClass))

fun Fragment.showLongToast(id: Int) = Toast.makeText(context, id, Toast.LENGTH_LONG).show()

fun Fragment.showLongToast(message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

fun Fragment.animateLayoutChanges() {
    // Before the view exists or after it is destroyed, view is null and nothing happens; a root
    // that isn't a ViewGroup is skipped as well.
    view?.let {
        if (it is ViewGroup) {
            val transition = TransitionSet()
                    .addTransition(Fade())
                    .setOrdering(TransitionSet.ORDERING_TOGETHER)

            // Animates only the changes made to the hierarchy after this call.
            TransitionManager.beginDelayedTransition(it, transition)
        }
    }
}

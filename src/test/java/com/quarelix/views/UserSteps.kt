package com.quarelix.views

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.AppHost
import com.quarelix.R
import com.quarelix.views.activities.MainActivity

/** What a user does and reads on MainActivity, for the tests of this package. */
internal object UserSteps {

    /**
     * Taps the item's own view, as a user would, instead of setting selectedItemId. Returns only
     * once the bar shows that item selected.
     */
    fun tab(activity: MainActivity, item: Int) {
        activity.bottomNavigationView.findViewById<View>(item).performClick()
        AppHost.waitUntil { activity.bottomNavigationView.selectedItemId == item }
    }

    /** The screen shown in [container] once it is a [T]. */
    inline fun <reified T : Fragment> screen(activity: MainActivity, container: Int = R.id.popin_layout): T {
        // The container can still hold the previous screen while the transaction is pending, so
        // this waits for a T before casting.
        AppHost.waitUntil { activity.supportFragmentManager.findFragmentById(container) is T }
        return activity.supportFragmentManager.findFragmentById(container) as T
    }

    /** The laid-out row of [list] showing [text]. */
    fun row(list: RecyclerView, text: String): View {
        // Only the rows now attached to the list are searched, not every adapter item. The first
        // row whose texts contain text wins.
        val find = { (0 until list.childCount).map(list::getChildAt).firstOrNull { AppHost.texts(it).contains(text) } }
        AppHost.waitUntil { find() != null }
        return find()!!
    }

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    fun waitForText(activity: MainActivity, text: String) =
        AppHost.waitUntil { AppHost.texts(activity.window.decorView).contains(text) }
}

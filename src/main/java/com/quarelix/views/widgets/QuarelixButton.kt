/*
 * A card button that inflates its own layout with an icon, a label and a progress spinner, set up
 * once from styled attributes. startLoading and removeLoading swap the label and icon for the
 * spinner and back while disabling the card. The private loading flag turns repeated calls into
 * no-ops, and hasIcon records whether the icon should come back afterwards.
 */
package com.quarelix.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.quarelix.R

class QuarelixButton(cx: Context, attrs: AttributeSet) : CardView(cx, attrs) {

    private var loading = false
    lateinit var icon: ImageView
    lateinit var name: TextView
    private lateinit var loader: ProgressBar
    /**
     * Kept in step with the icon's drawable by createView, setIcon and removeIcon, because
     * removeLoading reads it to decide whether the icon reappears.
     */
    var hasIcon: Boolean = false

    init {
        val values = cx.theme.obtainStyledAttributes(attrs, R.styleable.QuarelixButton, 0, 0)

        val btnName = values.getString(R.styleable.QuarelixButton_button_name)

        val pColor = ContextCompat.getColor(cx, R.color.colorWhite)
        val nameColor = values.getColor(R.styleable.QuarelixButton_button_name_color, pColor)
        // The spinner tint falls back to the label color, which itself defaults to white.
        val loaderColor = values.getColor(R.styleable.QuarelixButton_button_loader_color, nameColor)
        val iconDrawable = values.getDrawable(R.styleable.QuarelixButton_button_icon)
        values.recycle()

        createView(btnName, nameColor, loaderColor, iconDrawable)
    }

    private fun createView(btnName: String?, nameColor: Int, loaderColor: Int, iconDrawable: Drawable?) {
        // Attached to this card, so the lookups below find the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_quarelix_button, this, true)

        icon = view.findViewById(R.id.button_icon)
        name = view.findViewById(R.id.button_name)
        loader = view.findViewById(R.id.button_loader)

        iconDrawable?.let {
            hasIcon = true
            icon.setImageDrawable(it)
            icon.setColorFilter(nameColor)
        }
        icon.visibility = if (iconDrawable == null) View.GONE else View.VISIBLE
        name.text = btnName ?: ""
        name.setTextColor(nameColor)
        loader.indeterminateTintList = ColorStateList.valueOf(loaderColor)
    }

    fun startLoading() {
        if (!loading) {
            loading = true
            icon.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the button
            // keeps its size while the spinner shows.
            name.visibility = View.INVISIBLE
            loader.visibility = View.VISIBLE
            isEnabled = false
        }
    }

    fun removeLoading() {
        if (loading) {
            loading = false
            icon.visibility = if (hasIcon) View.VISIBLE else View.GONE
            name.visibility = View.VISIBLE
            loader.visibility = View.INVISIBLE
            isEnabled = true
        }
    }

    fun setIcon(icoDrawable: Drawable) {
        icon.setImageDrawable(icoDrawable)
        hasIcon = true
        icon.visibility = View.VISIBLE
        // Tinted with the label's current color, matching how createView tints an icon given
        // through attributes.
        icon.setColorFilter(name.currentTextColor)
    }

    fun removeIcon() {
        icon.setImageDrawable(null)
        hasIcon = false
        icon.visibility = View.GONE
    }
}

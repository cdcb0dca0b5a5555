/*
 * Sets this EditText's typeface from a font asset path given by the FontText typeface attribute.
 * Loaded typefaces are shared by every instance through one small LRU cache keyed by that path.
 */
package com.quarelix.views.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.LruCache
import androidx.appcompat.widget.AppCompatEditText
import com.quarelix.R

/**
 * EditText twin of [FontText]: reads the same typeface attribute.
 */
class EditFontText(cx: Context, attrs: AttributeSet) : AppCompatEditText(cx, attrs) {

    companion object {
        /**
         * Holds at most six typefaces. A seventh distinct path evicts the least recently used one,
         * which is loaded from assets again when next asked for.
         */
        private val typefaceCached = LruCache<String, Typeface>(6)
    }

    init {
        val attributes = cx.theme.obtainStyledAttributes(attrs, R.styleable.FontText, 0, 0)

        try {
            val fileFont = attributes.getString(R.styleable.FontText_typeface)

            // The layout editor preview and an absent or empty attribute both keep the default
            // typeface.
            if (!isInEditMode && !fileFont.isNullOrEmpty()) {
                var font = typefaceCached[fileFont]
                if (font == null) {
                    font = Typeface.createFromAsset(cx.assets, fileFont)
                    typefaceCached.put(fileFont, font)
                }

                typeface = font
                paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            }
        } finally {
            // Runs even if loading the asset throws, so the styled attributes are always handed
            // back.
            attributes.recycle()
        }
    }
}

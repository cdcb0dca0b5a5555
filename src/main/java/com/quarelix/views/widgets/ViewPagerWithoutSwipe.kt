/*
 * A ViewPager with swiping off by default. While swiping is disabled, it neither intercepts nor
 * consumes touches, so child views still receive them. setSwipeEnabled turns normal paging back
 * on.
 */
package com.quarelix.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerWithoutSwipe(cx: Context, attrs: AttributeSet): ViewPager(cx, attrs) {

    private var swipeEnabled = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(ev)
        } else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (swipeEnabled) return super.onInterceptTouchEvent(ev)

        return false
    }

    fun setSwipeEnabled(value: Boolean) {
        swipeEnabled = value
    }
}

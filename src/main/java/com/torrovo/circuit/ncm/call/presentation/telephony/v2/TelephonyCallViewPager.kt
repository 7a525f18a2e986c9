/*
 * Extends ViewPager so that touch paging can be turned off. While pagingEnabled is false, both
 * interception and touch handling return false, so swipes neither change the page nor are
 * consumed. Page changes made from code are not gated.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose touch paging can be switched off through [pagingEnabled].
 */
class TelephonyCallViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Checked on every touch event, so a change takes effect on the next gesture.
     */
    var pagingEnabled = true

    @Override
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}

package com.elmelin.utility.utils

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The dashboard's ads pager (adsViewPager). A plain ViewPager: AdsAutoScrollRunnable advances it and
 * AdsPageChangeListener wraps it around.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)

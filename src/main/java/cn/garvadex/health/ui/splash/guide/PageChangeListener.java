/*
 * Hides the guide's page indicator while the page at index 2 is selected and shows it on any other
 * page.
 */
package cn.garvadex.health.ui.splash.guide;

import android.support.v4.view.ViewPager;

import cn.garvadex.health.databinding.GuideBinding;

import com.rd.PageIndicatorView;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideBinding $guideBinding;

    @Override
    public void onPageSelected(int position) {
        PageIndicatorView indicator = this.$guideBinding.pageIndicator;
        // 8 is View.GONE, which also frees the indicator's space, and 0 is View.VISIBLE.
        indicator.setVisibility(position == 2 ? 8 : 0);
    }

    PageChangeListener(GuideBinding guideBinding) {
        this.$guideBinding = guideBinding;
    }
}

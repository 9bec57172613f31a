/*
 * Moves the page indicator's selected dot to the picture pager's newly selected page. Only
 * onPageSelected is overridden, so the indicator does not follow a page while it is being dragged.
 */
package cn.garvadex.health.ui.details.article;

import android.support.v4.view.ViewPager;

import cn.garvadex.health.databinding.FragmentDetailsArticleBinding;

import com.rd.PageIndicatorView;

public final class PageIndicatorChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final FragmentDetailsArticleBinding binding;

  @Override
  public void onPageSelected(int position) {
    PageIndicatorView indicator = this.binding.pageIndicator;
    indicator.setSelection(position);
  }

  PageIndicatorChangeListener(FragmentDetailsArticleBinding binding) {
    super();
    this.binding = binding;
  }
}

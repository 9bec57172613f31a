/*
 * Keeps the page indicator's dot count equal to the picture pager's page count. The pager adapter
 * calls it with the count, and it passes the number to the PageIndicatorView held by the
 * fragment's binding.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import cn.garvadex.health.databinding.FragmentDetailsArticleBinding;

import com.rd.PageIndicatorView;

final class PageCountBinder extends Lambda implements Function1 {
  final FragmentDetailsArticleBinding binding;

  @Override
  public Object invoke(Object count) {
    this.invoke(((Number) count).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(int count) {
    PageIndicatorView indicator = this.binding.pageIndicator;
    indicator.setCount(count);
  }

  PageCountBinder(FragmentDetailsArticleBinding binding) {
    super(1);
    this.binding = binding;
  }
}

/*
 * Runs when the comment adapter reports that it has found the target comment named in the
 * fragment's arguments. It collapses the app bar, smooth-scrolls the list to that row and, when
 * both a comment id and a reply id were passed, opens the reply list for that comment.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import cn.garvadex.health.databinding.FragmentDetailsArticleBinding;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.ui.comment.CommentListFragment;

final class CommentRowClickListener extends Lambda implements Function2 {
  final FragmentDetailsArticleBinding binding;
  final DetailsArticleFragment fragment;

  @Override
  public Object invoke(Object position, Object item) {
    this.invoke(((Number) position).intValue(), (CommentItem) item);
    return Unit.INSTANCE;
  }

  public final void invoke(int position, CommentItem item) {
    this.binding.appBar.setExpanded(false);
    this.binding.rvArticle.smoothScrollToPosition(position);
    // Both ids fall back to 0 when the arguments lack them. With only a comment id, the list just
    // scrolls; only a nonzero pair also opens the reply dialog.
    if (DetailsArticleFragment.getCommentIdOf(this.fragment) != 0 && DetailsArticleFragment.getReplyIdOf(this.fragment) != 0) {
      CommentListFragment.Companion.newInstance(item.getComment_re_count(),
              item.getComment_id(), DetailsArticleFragment.getViewModelOf(this.fragment).getArticleId(),
              item.getNickname(), 0)
          .show(this.fragment.getChildFragmentManager(), "选择作物");
    }
  }

  CommentRowClickListener(FragmentDetailsArticleBinding binding, DetailsArticleFragment fragment) {
    super(2);
    this.binding = binding;
    this.fragment = fragment;
  }
}

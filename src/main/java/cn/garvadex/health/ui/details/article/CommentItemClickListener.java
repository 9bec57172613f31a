/*
 * Handles taps on views inside a comment row. It looks up the row's CommentItem in the
 * CommentAdapter, records it as the view model's current comment, then branches on the tapped
 * view's id. Agree, oppose and reply taps need a signed-in user; otherwise they open
 * LoginActivity. Agree and oppose play a scale animation and pass control to the fragment's agree
 * or oppose, which change the counts and later rebind the row. Other taps open the reply list, the
 * editor or the action chooser as child dialogs of the fragment. Picture cells open
 * PictureActivity at the index that matches that cell for the comment's picture count.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.CommentContent;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.repository.model.CommentPicture;
import cn.garvadex.health.ui.choose.action.ActionFragment;
import cn.garvadex.health.ui.comment.CommentListFragment;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ViewAnimationKt;
import cn.garvadex.health.widget.EditFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * DetailsArticleFragment installs this as the CommentAdapter's item-click action. The arity 2
 * given to Lambda matches the view and position arguments.
 */
final class CommentItemClickListener extends Lambda implements Function2 {
  /**
   * The adapter that owns the rows; the position passed to invoke indexes into it.
   */
  final CommentAdapter adapter;
  /**
   * The fragment whose static ...Of accessors give this class the private view model, the
   * animation duration and the vote methods.
   */
  final DetailsArticleFragment fragment;

  CommentItemClickListener(CommentAdapter adapter, DetailsArticleFragment fragment) {
    super(2);
    this.adapter = adapter;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object view, Object position) {
    // Kotlin callers pass boxed arguments. The position arrives as a Number and is unboxed before
    // the typed overload runs, and Unit is returned to satisfy Function2.
    this.invoke((View) view, ((Number) position).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(View view, int position) {
    CommentItem item = (CommentItem) this.adapter.getItem(position);
    // If there is no item at the position, the tap ends here and the current comment is not
    // changed.
    if (item == null) {
      return;
    }
    // The row is stored before any branch so that the fragment's later getCurrentComment reads see
    // this row. These reads give the nickname for the confirmation dialog and for reopening the
    // editor after a failed post.
    DetailsArticleFragment.getViewModelOf(this.fragment).setCurrentComment(item);
    switch (view.getId()) {
      case R.id.iv_agree:
        {
          // A logged-out user goes to the login screen before any animation or count change, so
          // the row's vote state stays as it was.
          if (DetailsArticleFragment.getViewModelOf(this.fragment).isLoggedOut()) {
            this.fragment.startActivityWithArgs(LoginActivity.class,
                CommonUtilKt.bundleOf(new Pair[] {TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN")}));
            return;
          }
          // The target state is the inverse of the view's current one. The scale runs for the same
          // short duration the fragment waits before it rebinds the row, so the rebind comes after
          // the animation.
          boolean selected = !view.isSelected();
          ViewAnimationKt.animateSelectedScale(view, DetailsArticleFragment.getShortDurationOf(this.fragment), selected);
          // agreeOf changes the item's counts in place, schedules the row refresh and sends the
          // like request.
          DetailsArticleFragment.agreeOf(this.fragment, view, item, position);
          return;
        }
      case R.id.iv_reply:
      case R.id.tv_reply_count:
        {
          if (DetailsArticleFragment.getViewModelOf(this.fragment).isLoggedOut()) {
            this.fragment.startActivityWithArgs(LoginActivity.class,
                CommonUtilKt.bundleOf(new Pair[] {TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN")}));
            return;
          }
          // Opens the editor addressed to this comment's author with no prefilled text. The
          // failure path in showEditCommentDialog instead passes the text that could not be sent.
          EditFragment.Companion.newCommentInstance(item.getNickname(), null)
              .show(this.fragment.getChildFragmentManager(), "编辑评论");
          return;
        }
      case R.id.reply_bg:
        // Opening the reply list needs no login. It gets the reply count, the comment id, the
        // article id held by the view model and the nickname.
        CommentListFragment.Companion.newInstance(item.getComment_re_count(),
                item.getComment_id(), DetailsArticleFragment.getViewModelOf(this.fragment).getArticleId(),
                item.getNickname(), 0)
            .show(this.fragment.getChildFragmentManager(), "选择作物");
        return;
      case R.id.iv_1:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          // The multi-picture cells are for two or more pictures; a single picture is handled by
          // iv_only_pic. If the comment has no content, pictures stays null and the tap does
          // nothing.
          if (pictures != null && pictures.size() >= 2) {
            ArrayList<String> urls = new ArrayList<>();
            // The list is pre-sized to the pictures list's size; the 10 is only a fallback size
            // for iterables that are not collections.
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              // A null URL becomes an empty string rather than being dropped, so every list index
              // still lines up with its grid cell.
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            // The viewer gets every URL of the comment and opens at the first one.
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 0);
          }
          return;
        }
      case R.id.iv_2:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 2) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 1);
          }
          return;
        }
      case R.id.iv_3:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          // iv_3 is skipped when there are exactly four pictures, because a four-picture grid
          // fills iv_1, iv_2, iv_4 and iv_5. For example, size 4 fails the test and nothing opens;
          // sizes 3 or 5 open index 2.
          if (pictures != null && pictures.size() >= 3 && pictures.size() != 4) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 2);
          }
          return;
        }
      case R.id.iv_4:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 4) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            // with four pictures the grid is 2x2, so this cell shows the third one
            PictureActivity.Companion.start(this.fragment.getContext(), urls, urls.size() == 4 ? 2 : 3);
          }
          return;
        }
      case R.id.iv_5:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 4) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            // With exactly four pictures this cell holds the fourth picture (index 3); with five
            // or more it holds the fifth (index 4). For example, six pictures open index 4, and
            // four pictures open index 3.
            PictureActivity.Companion.start(this.fragment.getContext(), urls, pictures.size() != 4 ? 4 : 3);
          }
          return;
        }
      case R.id.iv_6:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          // From iv_6 onward the cell order matches the picture order: cell n needs at least n
          // pictures and opens index n minus one. For example, iv_6 with seven pictures opens
          // index 5.
          if (pictures != null && pictures.size() >= 6) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 5);
          }
          return;
        }
      case R.id.iv_7:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 7) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 6);
          }
          return;
        }
      case R.id.iv_8:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 8) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 7);
          }
          return;
        }
      case R.id.iv_9:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          if (pictures != null && pictures.size() >= 9) {
            ArrayList<String> urls = new ArrayList<>();
            Collection<String> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pictures, 10));
            for (CommentPicture picture : pictures) {
              String url = picture.getUrl();
              if (url == null) {
                url = "";
              }
              mapped.add(url);
            }
            urls.addAll(mapped);
            PictureActivity.Companion.start(this.fragment.getContext(), urls, 8);
          }
          return;
        }
      case R.id.iv_more:
        // The more-actions chooser opens without a login check. The current comment stored above
        // remains set for whatever the chooser triggers.
        ActionFragment.FACTORY.newInstance(true, "").show(this.fragment.getChildFragmentManager(), "选择执行动作类型");
        return;
      case R.id.iv_only_pic:
        {
          List<CommentPicture> pictures = null;
          CommentContent content = item.getContent();
          if (content != null) {
            pictures = content.getPics();
          }
          // The single-picture view reacts only when there is exactly one picture. It uses the
          // single-URL start overload, and a null URL opens nothing.
          if (pictures != null && pictures.size() == 1) {
            String url = pictures.get(0).getUrl();
            if (url != null) {
              PictureActivity.Companion.start(this.fragment.getContext(), url);
            }
          }
          return;
        }
      case R.id.iv_oppose:
        {
          if (DetailsArticleFragment.getViewModelOf(this.fragment).isLoggedOut()) {
            this.fragment.startActivityWithArgs(LoginActivity.class,
                CommonUtilKt.bundleOf(new Pair[] {TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN")}));
            return;
          }
          // Mirrors the agree branch: the target state is the inverse of the current one, the
          // animation plays, then opposeOf updates the counts and sends the unlike request.
          boolean selected = !view.isSelected();
          ViewAnimationKt.animateSelectedScale(view, DetailsArticleFragment.getShortDurationOf(this.fragment), selected);
          DetailsArticleFragment.opposeOf(this.fragment, view, item, position);
          return;
        }
      // Other ids do nothing more, but the tapped item has already become the current comment.
      default:
        return;
    }
  }
}

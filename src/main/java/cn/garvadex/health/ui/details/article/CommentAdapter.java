/*
 * Shows an article's comment list below a fixed article header, with load-more enabled and list
 * diffing keyed on the comment id. For each row, bindItem pushes the comment's fields into
 * data-binding variables, arranges up to nine pictures in a grid of slots, fills in up to two
 * reply previews and sets the selected state of the agree and oppose controls. The caller can
 * store a comment id with setTargetCommentId and later call notifyTargetFound, which reports the
 * matching comment's adapter position once and then clears the target. setShowIcons redraws every
 * row when the icon flag changes.
 */
package cn.garvadex.health.ui.details.article;

import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.repository.model.CommentPicture;
import cn.garvadex.health.repository.model.CommentReply;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.ItemBindListener;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are comments, and the base class adds the header and the load-more footer around them.
 */
public final class CommentAdapter extends LoadMoreHeaderFooterAdapter<CommentItem> {

    /**
     * Zero means there is no pending target, so notifyTargetFound returns at once.
     */
    private int targetCommentId;
    /**
     * Called with the adapter position, header included, and the matching comment.
     */
    private Function2<? super Integer, ? super CommentItem, Unit> onCommentFoundListener;
    private int anchorPosition;
    private ItemBindListener bindListener;
    /**
     * Bound into every row, so a change needs a full redraw, as setShowIcons does.
     */
    private boolean showIcons = true;

    {
        // The static helpers fill in the base class's default arguments
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(this, R.layout.item_article_head, false, 0, 6, null);
        setHeaderEnabled(true);
        setLoadMoreEnabled(true);
        setDiffCallback(new CommentDiffCallback());
    }

    /**
     * Call this once the data holds the target, for example after a page loads. With one header
     * row and the target third in the data (index 2), the listener gets position 3.
     */
    public final void notifyTargetFound() {
        if (targetCommentId == 0) return;

        int index = 0;
        for (CommentItem item : getData()) {
            if (item.getComment_id() == targetCommentId) {
                // The target is cleared before the listener runs, so a later call does not report
                // the same comment again.
                targetCommentId = 0;
                if (onCommentFoundListener != null) {
                    onCommentFoundListener.invoke(getHeadCount() + index, item);
                }
            }
            index++;
        }
    }

    public final void setTargetCommentId(int targetCommentId) {
        this.targetCommentId = targetCommentId;
    }

    public final void setOnCommentFoundListener(Function2<? super Integer, ? super CommentItem, Unit> listener) {
        this.onCommentFoundListener = listener;
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int position) {
        // The outside listener sees each holder before the row's click targets are set up.
        if (bindListener != null) bindListener.onBind(holder, position);

        // The default-argument helper fills in the last parameter; each call returns the holder,
        // so the calls chain across all clickable ids.
        BindingViewHolder chain = BindingViewHolder.setClickable$default(holder, R.id.iv_agree, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_oppose, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_more, false, 2, null);

        // The reply area, its count and its icon are made clickable, as are the single picture and
        // the nine grid slots below.
        chain = BindingViewHolder.setClickable$default(chain, R.id.reply_bg, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.tv_reply_count, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_reply, false, 2, null);

        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_only_pic, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_1, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_2, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_3, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_4, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_5, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_6, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_7, false, 2, null);
        chain = BindingViewHolder.setClickable$default(chain, R.id.iv_8, false, 2, null);
        BindingViewHolder.setClickable$default(chain, R.id.iv_9, false, 2, null);
    }

    @Override
    public void bindItem(BindingViewHolder holder, CommentItem data, int position) {
        int size;
        ArrayList<Integer> visibilities;
        ArrayList<String> urls;
        List<CommentReply> replies;

        // Counts above 999 show as "999+". Flag 58 is true when there are fewer than three
        // replies, and flag 33 is true only for the first comment row.
        holder.setVariable(8, (Object) data.getHead_pic())
                .setVariable(56, (Object) data.getNickname())
                .setVariable(95, Integer.valueOf(data.getState()))
                .setVariable(97, Long.valueOf(data.getCtime()))
                .setVariable(59, Boolean.valueOf(showIcons))
                .setVariable(21,
                        (Object) (data.getContent() != null ? data.getContent().getContent() : null))
                .setVariable(75, Integer.valueOf(data.getComment_re_count()))
                .setVariable(58, Boolean.valueOf(data.getComment_re_count() < 3))
                .setVariable(5,
                        data.getComment_agree() > 999 ? "999+" : (Object) String.valueOf(data.getComment_agree()))
                .setVariable(63,
                        data.getComment_opp() > 999 ? "999+" : (Object) String.valueOf(data.getComment_opp()))
                .setVariable(33, Boolean.valueOf(position == 0));
        CharSequence tagName = data.getTags() != null ? data.getTags().getName() : null;
        // With a missing or empty tag name, the tag flag is false and no name is bound.
        if (tagName == null || tagName.length() == 0) {
            holder.setVariable(38, Boolean.valueOf(false));
        } else {
            CommonUtilKt.logDebug("标签内容:" + (data.getTags() != null ? data.getTags().getName() : null));
            holder.setVariable(38, Boolean.valueOf(true))
                    .setVariable(44, (Object) (data.getTags() != null ? data.getTags().getName() : null));
        }
        List<CommentPicture> images =
                data.getContent() != null ? data.getContent().getPics() : null;
        // A comment with no content or no pictures counts as zero pictures, so all nine slots are
        // hidden.
        size = images != null ? images.size() : 0;
        urls = new ArrayList<>(9);
        visibilities = new ArrayList<>(9);
        // The nine slots get the URLs of the first nine pictures and visibility 0 (VISIBLE); the
        // rest get null and GONE. Any pictures past the ninth are not shown.
        for (int i = 0; i <= 8; i++) {
            if (i < size) {
                CommentPicture picture = images != null ? images.get(i) : null;
                urls.add(picture != null ? picture.getUrl() : null);
                visibilities.add(0);
            } else {
                urls.add(null);
                visibilities.add(View.GONE);
            }
        }
        // Arranges the picture grid for the given picture count
        Integer singleVisibility = View.GONE;
        switch (size) {
            // A single picture is shown in its own view rather than in the grid.
            case 1:
                visibilities.set(0, View.GONE);
                singleVisibility = 0;
                break;
            case 2:
                // INVISIBLE keeps the slot's space, unlike GONE, so the two pictures keep the size
                // of grid cells.
                visibilities.set(2, View.INVISIBLE);
                break;
            case 4:
                // Four pictures move to slots 0, 1, 3 and 4: picture 2 moves from slot 2 to 3 and
                // picture 3 from slot 3 to 4. Slot 2 is left invisible, and the fall-through into
                // case 5 also makes slot 5 invisible.
                urls.set(4, urls.get(3));
                urls.set(3, urls.get(2));
                visibilities.set(4, 0);
                visibilities.set(2, View.INVISIBLE);
            case 5:
                visibilities.set(5, View.INVISIBLE);
                break;
            case 7:
                // Seven pictures fall through, so slots 7 and 8 are both invisible; eight pictures
                // make only slot 8 invisible. Counts 0, 3, 6 and 9 keep the slots from the loop.
                visibilities.set(7, View.INVISIBLE);
            case 8:
                visibilities.set(8, View.INVISIBLE);
        }
        holder.setVariable(61, singleVisibility)
                .setVariable(102, urls)
                .setVariable(105, visibilities);
        replies = data.getReply();
        // With no replies, no reply variables are set for the row.
        if (replies != null && !replies.isEmpty()) {
            CommentReply reply0, reply1;
            // A single reply fills the first preview's variables, and with two or more only the
            // first two replies are shown.
            if (replies.size() == 1) {
                reply1 = replies.get(0);
                holder.setVariable(71, (Object) reply1.getReply_head_pic())
                        .setVariable(76, (Object) reply1.getReply_nickname())
                        .setVariable(78,
                                (Object) (reply1.getTo_u_info() != null ? reply1.getTo_u_info().getName() : null))
                        .setVariable(73, (Object) reply1.getReply_content());
            } else {
                reply0 = replies.get(0);
                reply1 = replies.get(1);
                holder.setVariable(71, (Object) reply0.getReply_head_pic())
                        .setVariable(76, (Object) reply0.getReply_nickname())
                        .setVariable(78,
                                (Object) (reply0.getTo_u_info() != null ? reply0.getTo_u_info().getName() : null))
                        .setVariable(73, (Object) reply0.getReply_content())
                        // reply 1
                        .setVariable(72, (Object) reply1.getReply_head_pic())
                        .setVariable(77, (Object) reply1.getReply_nickname())
                        .setVariable(79, (Object) (reply1.getTo_u_info() != null ? reply1.getTo_u_info().getName() : null))
                        .setVariable(74, (Object) reply1.getReply_content());
            }
        }

        // New updaters are built on each bind, so the selected state always follows the comment
        // now bound to the row.
        holder.applyTo(R.id.iv_agree, new AgreeStateUpdater(data));
        holder.applyTo(R.id.iv_oppose, new OpposeStateUpdater(data));
    }

    public final void setShowIcons(boolean v) {
        // The redraw is skipped when the flag does not change or when there are no comments.
        if (v != showIcons) {
            showIcons = v;
            if (!getData().isEmpty()) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.item_article_comment;
    }

    public final void setAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
    }

    public final void setOnBindListener(ItemBindListener listener) {
        this.bindListener = listener;
    }
}

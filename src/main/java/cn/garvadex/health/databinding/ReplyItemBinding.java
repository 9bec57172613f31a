/*
 * Binds one reply-list item layout to about two dozen nullable variables using Android data
 * binding. Each setter stores its value, sets one bit in dirtyFlags under the object lock,
 * announces a property id and requests a rebind. setVariable routes generic ids to those same
 * setters. executeBindings takes a snapshot of the flags, clears them, derives formatted strings,
 * visibility booleans and list elements, and then updates only the views whose bit masks overlap
 * the snapshot. invalidateAll sets bit 0x1000000, which is part of every mask, so the next pass
 * rebinds everything.
 */
package cn.garvadex.health.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import cn.garvadex.health.R;
import cn.garvadex.health.util.ImageLoadUtils;
import cn.garvadex.health.util.TextBindings;
import cn.garvadex.health.util.BindingAdaptersKt;

/**
 * Bits 0x1 through 0x800000 each track one variable, and 0x1000000 forces a full rebind; any new
 * variable needs a free bit below that one, added to every mask it affects.
 */
public class ReplyItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves only views in this layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no binding expressions, mapped to slots 31 to 37 of the bindings
     * array. The constructor reads them from those slots and never clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The indexes must match the casts in the constructor; slot 31, for example, becomes
        // guidelineStart.
        sViewsWithIds.put(R.id.guideline, 31);
        sViewsWithIds.put(R.id.guideline2, 32);
        sViewsWithIds.put(R.id.barrier, 33);
        sViewsWithIds.put(R.id.iv_agree, 34);
        sViewsWithIds.put(R.id.iv_oppose, 35);
        sViewsWithIds.put(R.id.iv_reply, 36);
        sViewsWithIds.put(R.id.reply_bg, 37);
    }

    /**
     * Shown in timeText together with postTime through TextBindings.setReplyText.
     */
    @Nullable
    private String title;
    /**
     * When true, the divider is set gone.
     */
    @Nullable
    private Boolean visible;
    /**
     * Filled by setAgreeLabel and shown in nicknameText.
     */
    @Nullable
    private String nickname;
    /**
     * Elements 0 to 8 go, by position, as the third argument of loadCommentImage for the nine
     * comment image views.
     */
    @Nullable
    private List<Integer> counts;
    /**
     * Filled by setOpposeLabelText and shown in agreeText.
     */
    @Nullable
    private String agreeLabel;
    @Nullable
    private String opposeLabel;
    @Nullable
    private String replyLabel;
    /**
     * Inserted into R.string.format_label before it reaches floorText.
     */
    @Nullable
    private String floorLabel;
    /**
     * Read together with authorAvatar by TextBindings.setReplyText for authorText; a change to
     * either one rebinds both.
     */
    @Nullable
    private String authorName;
    @Nullable
    private String authorAvatar;
    /**
     * Filled by setReplyCount and passed with the first image URL to thumbIcon.
     */
    @Nullable
    private Integer likeCount;
    /**
     * The only input to the look-more text, the reply-count text and the visibility of replyGroup
     * and agreeGroup.
     */
    @Nullable
    private Integer replyTotal;
    @Nullable
    private String postTime;
    /**
     * Used as an image URL for contentIcon, not as text.
     */
    @Nullable
    private String content;
    /**
     * Position i feeds the i-th comment image view, and position 0 also feeds thumbIcon.
     */
    @Nullable
    private java.util.List<String> imageUrls;
    @Nullable
    private String nameText;
    @Nullable
    private Long timestamp;
    /**
     * Unboxed to an int before binding, so null arrives as 0.
     */
    @Nullable
    private Integer status;
    /**
     * Filled by setChecked; when true, lookMoreText is set gone.
     */
    @Nullable
    private Boolean replyExpanded;
    /**
     * Filled by setExpanded; it controls the visibility of floorText through setVisibleIfTrue.
     */
    @Nullable
    private Boolean opposeChecked;
    @Nullable
    private String moreText;
    @Nullable
    private String iconUrl;
    @Nullable
    private String badgeUrl;
    @Nullable
    private Boolean chatVisible;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with just
     * 0x1000000.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final android.support.constraint.Barrier barrier;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Private, unlike the other views, and driven only by visible.
     */
    @NonNull
    private final android.view.View divider;
    @NonNull
    public final android.view.View replyBackground;
    @NonNull
    public final android.widget.TextView nameTextView;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView floorText;
    @NonNull
    public final android.widget.TextView lookMoreText;
    @NonNull
    public final android.widget.TextView moreTextView;
    @NonNull
    public final android.widget.TextView agreeText;
    @NonNull
    public final android.widget.TextView replyText;
    @NonNull
    public final android.widget.TextView opposeText;
    @NonNull
    public final android.widget.TextView replyCountText;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.TextView timestampText;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.ImageView dislikeIcon;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.ImageView commentIcon;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.ImageView imageThree;
    @NonNull
    public final android.widget.ImageView agreeIcon;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    @NonNull
    public final android.widget.ImageView chatIcon;
    @NonNull
    public final android.widget.ImageView thumbIcon;
    @NonNull
    public final android.widget.ImageView opposeIcon;
    @NonNull
    public final android.widget.ImageView replyIcon;
    @NonNull
    public final android.widget.ImageView avatarFrame;
    @NonNull
    public final android.widget.ImageView contentIcon;
    /**
     * Gone when replyTotal is at most 1.
     */
    @NonNull
    public final android.support.constraint.Group replyGroup;
    @NonNull
    public final android.support.constraint.Guideline guidelineStart;
    @NonNull
    public final android.support.constraint.Guideline guidelineEnd;
    /**
     * Gone only when replyTotal is exactly 0.
     */
    @NonNull
    public final android.support.constraint.Group agreeGroup;

    /**
     * The root must be the layout this class was created for, because every view is taken by a
     * fixed slot from the 38-entry bindings array.
     */
    public ReplyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 to 30 are views with expressions, and slots 31 to 37 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.barrier = (android.support.constraint.Barrier) bindings[33];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each bound view has its layout tag cleared once it is resolved, and unbound views such
        // as barrier and agreeIcon keep theirs.
        this.rootLayout.setTag(null);
        this.replyGroup = (android.support.constraint.Group) bindings[28];
        this.replyGroup.setTag(null);
        this.agreeGroup = (android.support.constraint.Group) bindings[29];
        this.agreeGroup.setTag(null);
        this.guidelineStart = (android.support.constraint.Guideline) bindings[31];
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[32];
        this.avatarImage = (android.widget.ImageView) bindings[9];
        this.avatarImage.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[11];
        this.likeIcon.setTag(null);
        this.dislikeIcon = (android.widget.ImageView) bindings[10];
        this.dislikeIcon.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[12];
        this.shareIcon.setTag(null);
        this.commentIcon = (android.widget.ImageView) bindings[14];
        this.commentIcon.setTag(null);
        this.moreIcon = (android.widget.ImageView) bindings[13];
        this.moreIcon.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[15];
        this.imageOne.setTag(null);
        this.imageTwo = (android.widget.ImageView) bindings[17];
        this.imageTwo.setTag(null);
        this.imageThree = (android.widget.ImageView) bindings[16];
        this.imageThree.setTag(null);
        this.agreeIcon = (android.widget.ImageView) bindings[34];
        this.badgeIcon = (android.widget.ImageView) bindings[1];
        this.badgeIcon.setTag(null);
        this.chatIcon = (android.widget.ImageView) bindings[4];
        this.chatIcon.setTag(null);
        this.thumbIcon = (android.widget.ImageView) bindings[8];
        this.thumbIcon.setTag(null);
        this.opposeIcon = (android.widget.ImageView) bindings[35];
        this.replyIcon = (android.widget.ImageView) bindings[36];
        this.avatarFrame = (android.widget.ImageView) bindings[21];
        this.avatarFrame.setTag(null);
        this.contentIcon = (android.widget.ImageView) bindings[24];
        this.contentIcon.setTag(null);
        this.divider = (android.view.View) bindings[30];
        this.divider.setTag(null);
        this.replyBackground = (android.view.View) bindings[37];
        this.nameTextView = (android.widget.TextView) bindings[18];
        this.nameTextView.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[7];
        this.nicknameText.setTag(null);
        this.floorText = (android.widget.TextView) bindings[6];
        this.floorText.setTag(null);
        this.lookMoreText = (android.widget.TextView) bindings[27];
        this.lookMoreText.setTag(null);
        this.moreTextView = (android.widget.TextView) bindings[2];
        this.moreTextView.setTag(null);
        this.agreeText = (android.widget.TextView) bindings[19];
        this.agreeText.setTag(null);
        this.replyText = (android.widget.TextView) bindings[23];
        this.replyText.setTag(null);
        this.opposeText = (android.widget.TextView) bindings[26];
        this.opposeText.setTag(null);
        this.replyCountText = (android.widget.TextView) bindings[20];
        this.replyCountText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[22];
        this.authorText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[25];
        this.timeText.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[3];
        this.likeCountText.setTag(null);
        this.timestampText = (android.widget.TextView) bindings[5];
        this.timestampText.setTag(null);
        // The root tag has to be set before invalidateAll, which schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Same pattern as every setter: store the value, set its bit (0x10000 here), notify the
     * property id (97) and request a rebind. A later executeBindings only touches timestampText
     * for this bit.
     */
    public void setTime(@Nullable Long Time) {
        this.timestamp = Time;
        // The lock matches the one in executeBindings. A bit set during a pass either makes it
        // into that pass's snapshot or stays set for the next one.
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * The counts bit 0x8 rebinds all nine comment images, because their mask includes it.
     */
    public void setCounts(@Nullable java.util.List<Integer> Counts) {
        this.counts = Counts;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            setTitle((String) variable);
        }
        else if (33 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (21 == variableId) {
            setAgreeLabel((String) variable);
        }
        else if (105 == variableId) {
            // Unchecked cast; the element types are not verified until the getFromList results are
            // assigned.
            setCounts((java.util.List<Integer>) variable);
        }
        else if (63 == variableId) {
            setOpposeLabelText((String) variable);
        }
        else if (74 == variableId) {
            setOpposeLabel((String) variable);
        }
        else if (73 == variableId) {
            setReplyLabel((String) variable);
        }
        else if (44 == variableId) {
            setFloorLabel((String) variable);
        }
        else if (76 == variableId) {
            setAuthorName((String) variable);
        }
        else if (78 == variableId) {
            setAuthorAvatar((String) variable);
        }
        else if (61 == variableId) {
            setReplyCount((Integer) variable);
        }
        else if (75 == variableId) {
            setReplyTotal((Integer) variable);
        }
        else if (79 == variableId) {
            setPostTime((String) variable);
        }
        else if (72 == variableId) {
            setContent((String) variable);
        }
        else if (102 == variableId) {
            setImageUrls((java.util.List<String>) variable);
        }
        else if (5 == variableId) {
            setNameText((String) variable);
        }
        else if (97 == variableId) {
            setTime((Long) variable);
        }
        else if (95 == variableId) {
            setStatus((Integer) variable);
        }
        else if (58 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (38 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (56 == variableId) {
            setMoreText((String) variable);
        }
        else if (8 == variableId) {
            setIconUrl((String) variable);
        }
        else if (71 == variableId) {
            setBadgeUrl((String) variable);
        }
        else if (59 == variableId) {
            setChatVisible((Boolean) variable);
        }
        else {
            // Unknown ids leave every field and flag unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change calls for a rebind.
        return false;
    }

    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Writes likeCount with bit 0x400, which reaches only thumbIcon; the reply-count texts follow
     * replyTotal's bit 0x800.
     */
    public void setReplyCount(@Nullable Integer ReplyCount) {
        this.likeCount = ReplyCount;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Writes the nickname field, so the value appears in nicknameText.
     */
    public void setAgreeLabel(@Nullable String AgreeLabel) {
        this.nickname = AgreeLabel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setImageUrls(@Nullable java.util.List<String> ImageUrls) {
        this.imageUrls = ImageUrls;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them in one locked step, so setters that run during the view
        // updates below queue another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so a setter running mid-pass cannot mix old and new
        // values within one pass.
        java.lang.String title = this.title;
        java.lang.Boolean visible = this.visible;
        java.lang.String nickname = this.nickname;
        java.util.List<Integer> counts = this.counts;
        java.lang.String agreeLabel = this.agreeLabel;
        java.lang.String opposeLabel = this.opposeLabel;
        java.lang.String replyLabel = this.replyLabel;
        java.lang.String floorLabel = this.floorLabel;
        java.lang.String authorName = this.authorName;
        java.lang.String authorAvatar = this.authorAvatar;
        java.lang.Integer likeCount = this.likeCount;
        java.lang.Integer replyTotal = this.replyTotal;
        java.lang.String postTime = this.postTime;
        java.lang.String content = this.content;
        java.util.List<String> imageUrls = this.imageUrls;
        java.lang.String nameText = this.nameText;
        java.lang.Long timestamp = this.timestamp;
        java.lang.Integer status = this.status;
        java.lang.Boolean replyExpanded = this.replyExpanded;
        java.lang.Boolean opposeChecked = this.opposeChecked;
        java.lang.String moreText = this.moreText;
        java.lang.String iconUrl = this.iconUrl;
        java.lang.String badgeUrl = this.badgeUrl;
        java.lang.Boolean chatVisible = this.chatVisible;

        // each mask pairs the changed variables' bits with 0x1000000, the "rebind everything" bit
        long dirtyFlagsForTitle = dirtyFlags & 0x1001001L;
        long dirtyFlagsForVisible = dirtyFlags & 0x1000002L;
        long dirtyFlagsForNickname = dirtyFlags & 0x1000004L;
        // Includes the imageUrls bit 0x4000 as well as the counts bit 0x8, so either change
        // reloads all nine comment images.
        long dirtyFlagsForCounts = dirtyFlags & 0x1004008L;
        java.lang.Integer counts0 = null;
        java.lang.Integer counts1 = null;
        java.lang.Integer counts2 = null;
        java.lang.Integer counts3 = null;
        java.lang.Integer counts4 = null;
        java.lang.Integer counts5 = null;
        java.lang.Integer counts6 = null;
        java.lang.Integer counts7 = null;
        java.lang.Integer counts8 = null;
        // getFromList returns null for indexes past the end of the list. A three-element counts
        // list leaves counts3 to counts8 null.
        if ((dirtyFlagsForCounts != 0) && (counts != null)) {
            counts1 = getFromList(counts, 1);
            counts6 = getFromList(counts, 6);
            counts7 = getFromList(counts, 7);
            counts2 = getFromList(counts, 2);
            counts3 = getFromList(counts, 3);
            counts8 = getFromList(counts, 8);
            counts4 = getFromList(counts, 4);
            counts5 = getFromList(counts, 5);
            counts0 = getFromList(counts, 0);
        }

        long dirtyFlagsForAgreeLabel = dirtyFlags & 0x1000010L;
        long dirtyFlagsForOpposeLabel = dirtyFlags & 0x1000020L;
        long dirtyFlagsForReplyLabel = dirtyFlags & 0x1000040L;
        java.lang.String formatLabel0 = null;
        // Bit 0x80 is floorLabel. The same mask guards the setText below, so the string is built
        // only when it will be applied.
        if ((dirtyFlags & 0x1000080L) != 0) {

                // The string is built with the resources of floorText, the view it is shown in.
                formatLabel0 = floorText.getResources().getString(R.string.format_label, floorLabel);
        }

        // Both authorName (0x100) and authorAvatar (0x200) affect authorText.
        long dirtyFlagsForAuthorNAuthorAvatar = dirtyFlags & 0x1000300L;

        // Combines likeCount (0x400) and imageUrls (0x4000) for thumbIcon.
        long dirtyFlagsForLikeCountNImageUrls = dirtyFlags & 0x1004400L;
        // Despite its name, this mask holds the replyTotal bit 0x800.
        long dirtyFlagsForReplyCount = dirtyFlags & 0x1000800L;
        java.lang.String replyCountToString = null;
        java.lang.String replyTotalToString = null;
        boolean replyTotalIsZero = false;
        boolean replyTotalAtMostOne = false;
        // Example: replyTotal 0 or null unboxes to 0, so both booleans are true and both groups
        // are gone. A value of 1 hides only replyGroup, and 5 shows both.
        if ((dirtyFlagsForReplyCount != 0)) {
            // The format strings receive the boxed replyTotal, so null is passed to them as it is.
            replyCountToString = replyCountText.getResources().getString(R.string.format_reply_count, replyTotal);
            int replyTotalBoxedInt1 = ViewDataBinding.safeUnbox(replyTotal);
            replyTotalToString = lookMoreText.getResources().getString(R.string.format_look_more_reply, replyTotal);
            boolean replyTotalNotAboveOne = replyTotalBoxedInt1 <= 1;
            replyTotalIsZero = ViewDataBinding.safeUnbox(Boolean.valueOf(replyTotalBoxedInt1 == 0));
            replyTotalAtMostOne = ViewDataBinding.safeUnbox(Boolean.valueOf(replyTotalNotAboveOne));
        }

        // Bit 0x2000 is content.
        long dirtyFlagsForContent = dirtyFlags & 0x1002000L;
        java.lang.String imageUrlsGetPosition0 = null;
        java.lang.String imageUrlsGetPosition1 = null;
        java.lang.String imageUrlsGetPosition2 = null;
        java.lang.String imageUrlsGetPosition3 = null;
        java.lang.String imageUrlsGetPosition4 = null;
        java.lang.String imageUrlsGetPosition5 = null;
        java.lang.String imageUrlsGetPosition6 = null;
        java.lang.String imageUrlsGetPosition7 = null;
        java.lang.String imageUrlsGetPosition8 = null;
        // Runs for the counts, likeCount or imageUrls bits, or for a full rebind. Position 0 is
        // fetched whenever this runs because thumbIcon needs it too.
        if ((dirtyFlags & 0x1004408L) != 0) {
            // Positions 1 to 8 are needed only by the nine-image block, which shares the
            // dirtyFlagsForCounts condition.
            if ((dirtyFlagsForCounts != 0) && (imageUrls != null)) {
                imageUrlsGetPosition6 = getFromList(imageUrls, 6);
                imageUrlsGetPosition5 = getFromList(imageUrls, 5);
                imageUrlsGetPosition4 = getFromList(imageUrls, 4);
                imageUrlsGetPosition3 = getFromList(imageUrls, 3);
                imageUrlsGetPosition8 = getFromList(imageUrls, 8);
                imageUrlsGetPosition2 = getFromList(imageUrls, 2);
                imageUrlsGetPosition7 = getFromList(imageUrls, 7);
                imageUrlsGetPosition1 = getFromList(imageUrls, 1);
            }
            if (imageUrls != null) {
                imageUrlsGetPosition0 = getFromList(imageUrls, 0);
            }
        }

        long dirtyFlagsForNameText = dirtyFlags & 0x1008000L;
        long dirtyFlagsForTime = dirtyFlags & 0x1010000L;
        long dirtyFlagsForStatus = dirtyFlags & 0x1020000L;
        // Unboxed only when status is dirty; otherwise the 0 is never used.
        int statusUnboxed = dirtyFlagsForStatus != 0 ? ViewDataBinding.safeUnbox(status) : 0;
        long dirtyFlagsForReplyExpanded = dirtyFlags & 0x1040000L;
        long dirtyFlagsForOpposeChecked = dirtyFlags & 0x1080000L;
        long dirtyFlagsForMoreText = dirtyFlags & 0x1100000L;
        long dirtyFlagsForIconUrl = dirtyFlags & 0x1200000L;
        long dirtyFlagsForBadgeUrl = dirtyFlags & 0x1400000L;
        long dirtyFlagsForChatVisible = dirtyFlags & 0x1800000L;

        // Both visibility calls and both texts come from the values derived from replyTotal above.
        if ((dirtyFlagsForReplyCount) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.replyGroup, replyTotalAtMostOne);
            BindingAdaptersKt.setGoneIfTrue(this.agreeGroup, replyTotalIsZero);
            TextViewBindingAdapter.setText(this.lookMoreText, replyTotalToString);
            TextViewBindingAdapter.setText(this.replyCountText, replyCountToString);
        }
        // The view order follows positions 0 to 8 of both lists. A null URL or count from a short
        // or null list is passed on unchanged to ImageLoadUtils.
        if ((dirtyFlagsForCounts) != 0) {
            ImageLoadUtils.loadCommentImage(this.avatarImage, imageUrlsGetPosition0, counts0, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.likeIcon, imageUrlsGetPosition1, counts1, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.dislikeIcon, imageUrlsGetPosition2, counts2, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.shareIcon, imageUrlsGetPosition3, counts3, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.commentIcon, imageUrlsGetPosition4, counts4, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.moreIcon, imageUrlsGetPosition5, counts5, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.imageOne, imageUrlsGetPosition6, counts6, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.imageTwo, imageUrlsGetPosition7, counts7, Integer.valueOf(95));
            ImageLoadUtils.loadCommentImage(this.imageThree, imageUrlsGetPosition8, counts8, Integer.valueOf(95));
        }
        if ((dirtyFlagsForIconUrl) != 0) {
            // Loads the iconUrl image into badgeIcon, passing 36 as the size argument.
            ImageLoadUtils.loadUserHead(this.badgeIcon, iconUrl, 36);
        }
        if ((dirtyFlagsForChatVisible) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.chatIcon, chatVisible);
        }
        // Uses the position-0 URL computed in the block above, which always runs when this mask is
        // set.
        if ((dirtyFlagsForLikeCountNImageUrls) != 0) {
            ImageLoadUtils.loadCommentImage(this.thumbIcon, imageUrlsGetPosition0, likeCount, Integer.valueOf(190));
        }
        if ((dirtyFlagsForBadgeUrl) != 0) {
            // badgeUrl goes to avatarFrame with size 22, not to badgeIcon.
            ImageLoadUtils.loadUserHead(this.avatarFrame, badgeUrl, 22);
        }
        if ((dirtyFlagsForContent) != 0) {
            ImageLoadUtils.loadUserHead(this.contentIcon, content, 22);
        }
        if ((dirtyFlagsForVisible) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.divider, visible);
        }
        if ((dirtyFlagsForNameText) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, nameText);
        }
        if ((dirtyFlagsForNickname) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        // Uses the same mask as the formatting step, so formatLabel0 is never the unset null when
        // it is applied.
        if ((dirtyFlags & 0x1000080L) != 0) {
            TextViewBindingAdapter.setText(this.floorText, formatLabel0);
        }
        // The text and the visibility of floorText come from two different variables, floorLabel
        // and opposeChecked.
        if ((dirtyFlagsForOpposeChecked) != 0) {
            BindingAdaptersKt.setVisibleIfTrue(this.floorText, opposeChecked);
        }
        if ((dirtyFlagsForReplyExpanded) != 0) {
            BindingAdaptersKt.setGoneIfTrue(this.lookMoreText, replyExpanded);
        }
        if ((dirtyFlagsForMoreText) != 0) {
            TextViewBindingAdapter.setText(this.moreTextView, moreText);
        }
        if ((dirtyFlagsForAgreeLabel) != 0) {
            TextViewBindingAdapter.setText(this.agreeText, agreeLabel);
        }
        if ((dirtyFlagsForReplyLabel) != 0) {
            TextViewBindingAdapter.setText(this.replyText, replyLabel);
        }
        if ((dirtyFlagsForOpposeLabel) != 0) {
            TextViewBindingAdapter.setText(this.opposeText, opposeLabel);
        }
        if ((dirtyFlagsForAuthorNAuthorAvatar) != 0) {
            // Gets both author values in one call so the helper can combine them.
            TextBindings.setReplyText(this.authorText, authorName, authorAvatar);
        }
        if ((dirtyFlagsForTitle) != 0) {
            // Pairs title with postTime in timeText.
            TextBindings.setReplyText(this.timeText, title, postTime);
        }
        if ((dirtyFlagsForStatus) != 0) {
            // A null status is shown here as state 0.
            TextBindings.bindDiagnosedState(this.likeCountText, statusUnboxed);
        }
        if ((dirtyFlagsForTime) != 0) {
            // Passes the boxed timestamp, which may be null.
            TextBindings.setRelativeTime(this.timestampText, timestamp);
        }
    }
    /**
     * Stores into opposeChecked with bit 0x80000, so this setter controls whether floorText is
     * visible.
     */
    public void setExpanded(@Nullable Boolean Expanded) {
        this.opposeChecked = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Stores into replyExpanded with bit 0x40000; true hides lookMoreText.
     */
    public void setChecked(@Nullable Boolean Checked) {
        this.replyExpanded = Checked;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x800 triggers the whole replyTotal block: both texts and both group visibilities.
     */
    public void setReplyTotal(@Nullable Integer ReplyTotal) {
        this.replyTotal = ReplyTotal;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Stores into agreeLabel, so the value appears in agreeText.
     */
    public void setOpposeLabelText(@Nullable String OpposeLabelText) {
        this.agreeLabel = OpposeLabelText;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, which drops any pending bits; that is harmless because
        // 0x1000000 is in every mask.
        synchronized(this) {
        dirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * A null status is later unboxed to 0.
     */
    public void setStatus(@Nullable Integer Status) {
        this.status = Status;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setOpposeLabel(@Nullable String OpposeLabel) {
        this.opposeLabel = OpposeLabel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setChatVisible(@Nullable Boolean ChatVisible) {
        this.chatVisible = ChatVisible;
        synchronized(this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setReplyLabel(@Nullable String ReplyLabel) {
        this.replyLabel = ReplyLabel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * True from any setter or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 triggers both the string formatting and the setText for floorText.
     */
    public void setFloorLabel(@Nullable String FloorLabel) {
        this.floorLabel = FloorLabel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Shares authorText with setAuthorAvatar; either one rebinds both values.
     */
    public void setAuthorName(@Nullable String AuthorName) {
        this.authorName = AuthorName;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setAuthorAvatar(@Nullable String AuthorAvatar) {
        this.authorAvatar = AuthorAvatar;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in the title mask, so a new postTime also re-sends title to timeText.
     */
    public void setPostTime(@Nullable String PostTime) {
        this.postTime = PostTime;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * The value is loaded as an image URL into contentIcon.
     */
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setNameText(@Nullable String NameText) {
        this.nameText = NameText;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setMoreText(@Nullable String MoreText) {
        this.moreText = MoreText;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Rebinds badgeIcon only.
     */
    public void setIconUrl(@Nullable String IconUrl) {
        this.iconUrl = IconUrl;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Rebinds avatarFrame only.
     */
    public void setBadgeUrl(@Nullable String BadgeUrl) {
        this.badgeUrl = BadgeUrl;
        synchronized(this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}

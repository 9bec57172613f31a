/*
 * Marks a comment's oppose control as selected exactly when the comment's user evaluation value is
 * 2; CommentAdapter runs one of these on the oppose view of each row it binds.
 */
package cn.garvadex.health.ui.details.article;

import android.view.View;

import cn.garvadex.health.repository.model.CommentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OpposeStateUpdater extends Lambda implements Function1 {

    final CommentItem comment;

    OpposeStateUpdater(CommentItem $receiver) {
        super(1);
        this.comment = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        // The value 1 marks the agree side instead, so the two controls are never selected
        // together.
        it.setSelected(comment.getUser_eva_comment() == 2);
    }

}

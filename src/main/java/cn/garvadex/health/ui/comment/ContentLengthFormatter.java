/*
 * Maps comment text to a counter against the 300 character limit, so "hello" gives "5/300" and
 * null gives "0/300"; its shared instance backs the view model's length label.
 */
package cn.garvadex.health.ui.comment;

import android.arch.core.util.Function;

import org.jetbrains.annotations.Nullable;

final class ContentLengthFormatter implements Function<String, String> {
    public static final ContentLengthFormatter instance = new ContentLengthFormatter();

    @Override
    public String apply(@Nullable String input) {
        String result;
        if (input == null) {
            result = "0/300";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(input.length());
            stringBuilder.append("/300");
            result = stringBuilder.toString();
        }

        return result;
    }
}

/*
 * View-binding helpers that write formatted text into TextViews: absolute and relative dates,
 * review and diagnosis states, and strings with a tinted or clickable part built with spans.
 * Timestamps arrive in seconds and are multiplied by 1000 before CommonUtilKt.toDate. Wording and
 * colors come from app resources. A null input leaves the view unchanged in several setters, while
 * setInfoText hides the view instead.
 */
package cn.garvadex.health.util;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.garvadex.health.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class TextBindings {
    /**
     * One shared year/month/day formatter, created at class load with the default locale of that
     * moment. Later locale changes do not reach it, and the lint suppression silences the warning
     * about that.
     */
    private static final @SuppressLint("ConstantLocale")
    SimpleDateFormat HISTORY_TIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * Picks the wording by elapsed time. Under 3 minutes gives just_now, and under an hour gives
     * whole minutes. Under a day gives the clock time or a yesterday form, and anything older
     * gives a date with or without the year. A time in the future gives a negative delta, so it
     * lands in the first branch.
     */
    private static final String formatRelativeTime(long time, long now, final Resources resources) {
        final long delta = now - time;
        final String result;
        if (delta < 3 * 60 * 1000) {
            result = resources.getString(R.string.just_now);
            Intrinsics.checkExpressionValueIsNotNull(result, "resources.getString(R.string.just_now)");
        } else if (delta < 60 * 60 * 1000) {
            // Division truncates to whole minutes; for example, a delta of 1530000 ms (25.5
            // minutes) shows 25.
            long m = delta / 60000;
            result = resources.getString(R.string.in_an_hour, m);
            Intrinsics.checkExpressionValueIsNotNull(result, "resources.getString(R.string.in_an_hour, m)");
        } else if (delta < 24 * 60 * 60 * 1000) {
                // Within 24 hours the two moments are at most one calendar day apart. So a
                // different day of the week from getDay means the time fell on the previous day.
                final Date timeDate = CommonUtilKt.toDate(time);
                final Date nowDate = CommonUtilKt.toDate(now);
                if (timeDate.getDay() == nowDate.getDay()) {
                    // Same day: only hours and minutes are shown, for example 09:05.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    result = format.format(timeDate);
                    Intrinsics.checkExpressionValueIsNotNull(result, "format.format(timeDate)");
                }
                else {
                    // The yesterday resource is itself used as a date pattern, and its formatted
                    // output is then inserted into format_yesterday.
                    final SimpleDateFormat format = new SimpleDateFormat(resources.getString(R.string.yesterday), Locale.getDefault());
                    result = resources.getString(R.string.format_yesterday, format.format(timeDate));
                    Intrinsics.checkExpressionValueIsNotNull(result, "resources.getString(R.st… format.format(timeDate))");
                }
        } else {
                final Date timeDate = CommonUtilKt.toDate(time);
                final Date nowDate = CommonUtilKt.toDate(now);
                // Older than a day: a time in the current calendar year shows month/day only,
                // while one from an earlier year uses the shared formatter with the year.
                if (timeDate.getYear() == nowDate.getYear()) {
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
                    result = format.format(timeDate);
                    Intrinsics.checkExpressionValueIsNotNull(result, "format.format(timeDate)");
                } else {
                    result = HISTORY_TIME_FORMAT.format(timeDate);
                    Intrinsics.checkExpressionValueIsNotNull(result, "HISTORY_TIME_FORMAT.format(timeDate)");
                }
                return result;
            }

            return result;
        }

    public static final String formatTimestamp(Long seconds, String pattern) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");

        // Returns null for a null timestamp. Otherwise it builds a new formatter for the given
        // pattern in the default locale and formats seconds times 1000 as milliseconds.
        if (seconds != null) {
            seconds.longValue();
            Date date = CommonUtilKt.toDate(seconds.longValue() * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.getDefault());
            return sdf.format(date);
        }
        return null;
    }

    public static final void bindDiagnosedState(TextView textView, int status) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        // Only status 1 shows the diagnosed text. Any other value sets GONE, so the view also
        // takes no layout space.
        if(status == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setEnabled(true);
            textView.setText(R.string.diagnosed_comment);
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the protocol_tips text with the part equal to the protocol string colored and
     * clickable. A tap on that part calls the callback's onClick.
     */
    public static final void setProtocolLink(final TextView textView, final ActionCallback protocol) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        Intrinsics.checkParameterIsNotNull(protocol, "protocol");
        Resources res = textView.getResources();
        String proTips = res.getString(R.string.protocol);
        String tips = res.getString(R.string.protocol_tips);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              Intrinsics.checkParameterIsNotNull(widget, "widget");
              protocol.onClick();
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips);
        String tip = tips;
        Intrinsics.checkExpressionValueIsNotNull(tips, "tips");
        String proTip = proTips;
        Intrinsics.checkExpressionValueIsNotNull(proTips, "proTips");
        // The protocol text is searched case-sensitively inside the tips text, so the protocol
        // resource must occur within protocol_tips for the span bounds to be valid.
        int indexStart = StringsKt.indexOf( (CharSequence) tip, proTip, 0, false);
        // The end index is exclusive; for example, a 4-character protocol found at index 10 gives
        // a span of 10 to 14.
        int indexEnd = indexStart + proTips.length();
        builder.setSpan(clickSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.accent_4)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span is
        // drawn but does not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    public static final void setReviewStatus(TextView textView, Integer status) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        // Null, and codes other than 0, 1 and 2, leave both the text and the tint as they were.
        if(status != null) {
            if(status == 0) {
                textView.setText(R.string.review_ing);
                // The tint applies to the view's background, not to the text color.
                ViewCompat.setBackgroundTintList(textView, ContextCompat.getColorStateList(textView.getContext(), R.color.orange));
            } else if(status == 1) {
                textView.setText(R.string.review_pass);
                ViewCompat.setBackgroundTintList(textView, ContextCompat.getColorStateList(textView.getContext(), R.color.accent));
            } else if(status == 2) {
                textView.setText(R.string.review_fail);
                ViewCompat.setBackgroundTintList(textView, ContextCompat.getColorStateList(textView.getContext(), R.color.red));
            }

        }

    }

    public static final void setDateText(TextView textView, Long seconds) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        // A null timestamp leaves the existing text in place.
        if (seconds != null) {
            seconds.longValue();
            Date date = CommonUtilKt.toDate(seconds.longValue() * 1000);
            textView.setText((CharSequence) HISTORY_TIME_FORMAT.format(date));
        }
    }

    public static final void setContributionTime(TextView textView,
                                                 Long createdAt, Long reviewTime) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        // A null creation time leaves the view unchanged. The review line is added only for a
        // review time that is non-null and non-zero.
        if (createdAt != null) {
            createdAt.longValue();

            String text;
            // A review time of 0 is handled the same as null, so only the creation line is shown.
            if (reviewTime == null || reviewTime.longValue() == 0 ) {

                String createGrammFormat = textView.getResources().getString(R.string.format_coutribution_time);
                Intrinsics.checkExpressionValueIsNotNull(createGrammFormat, "textView.resources.getSt…format_coutribution_time)");

                // Formatting takes two steps: the timestamp is first rendered with the date
                // pattern from format_coutribution_time, then that text is inserted into
                // format_c_time with String.format in the default locale.
                String exactC = formatTimestamp(createdAt, createGrammFormat);

                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                Locale locale = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                String grammFormatC = textView.getResources().getString(R.string.format_c_time);
                Intrinsics.checkExpressionValueIsNotNull(grammFormatC, "textView.resources.getSt…g(R.string.format_c_time)");
                Object[] cTimeC = new Object[]{exactC};
                String gTimeC = String.format(locale, grammFormatC, Arrays.copyOf(cTimeC, cTimeC.length));
                Intrinsics.checkExpressionValueIsNotNull(gTimeC, "java.lang.String.format(locale, format, *args)");

                text = gTimeC;
           } else {
                String grammFormat = textView.getResources().getString(R.string.format_coutribution_time);
                Intrinsics.checkExpressionValueIsNotNull(grammFormat, "textView.resources.getSt…format_coutribution_time)");
                String exactC = formatTimestamp(createdAt, grammFormat);
                // Both timestamps use the same date pattern, so the two lines show dates in one
                // form.
                String exactR = formatTimestamp(reviewTime, grammFormat);

                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                Locale locale = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                String grammFormatC = textView.getResources().getString(R.string.format_c_time);
                Intrinsics.checkExpressionValueIsNotNull(grammFormatC, "textView.resources.getSt…g(R.string.format_c_time)");
                Object[] cTimeC = new Object[]{exactC};
                String gTimeC = String.format(locale, grammFormatC, Arrays.copyOf(cTimeC, cTimeC.length));
                Intrinsics.checkExpressionValueIsNotNull(gTimeC, "java.lang.String.format(locale, format, *args)");

                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale2, "Locale.getDefault()");
                // The review line uses its own wrapper resource, format_review_time, around the
                // formatted review date.
                String grammFormatR = textView.getResources().getString(R.string.format_review_time);
                Intrinsics.checkExpressionValueIsNotNull(grammFormatR, "textView.resources.getSt…tring.format_review_time)");
                Object[] cTimeR = new Object[]{exactR};
                String gTimeR = String.format(locale2, grammFormatR, Arrays.copyOf(cTimeR, cTimeR.length));
                Intrinsics.checkExpressionValueIsNotNull(gTimeR, "java.lang.String.format(locale, format, *args)");

                // Creation comes first and review second, on separate lines.
                text = gTimeC + "\n" + gTimeR;
            }

            textView.setText((CharSequence) text);
        }
    }

    public static final void setLabeledText(TextView textView, final String label, final String value) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        String text;
        // A null or empty value shows only the label, with no separator and no tint.
        if(value == null || value.length() == 0) {
            textView.setText((CharSequence) label);
            return;
        } else {
            text = label + ": " + value;
        }

        // the value part after ": " is tinted
        SpannableString spannable = new SpannableString((CharSequence) text);
        // The span starts after the label and the two characters of ": ". For example, label Age
        // and value 30 give "Age: 30" with positions 5 to 7 tinted. A null label appears as "null"
        // in both the text and the length, so the positions still line up.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_color_4)), String.valueOf(label).length() + 2, text.length(), 33);
        textView.setText((CharSequence) spannable);
    }

    public static final void setRelativeTime(TextView textView, Long seconds) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        if (seconds != null) {
            seconds.longValue();
            // Seconds become milliseconds and are compared with the device clock at bind time, so
            // the shown text does not update later by itself.
            long millis = seconds * 1000;
            long now = System.currentTimeMillis();
            Resources resources = textView.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "textView.resources");

            textView.setText((CharSequence) formatRelativeTime(millis, now, resources));
        }
    }

    public static final void setReplyText(TextView textView, String replyTo, String replyToComment) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        // A null or empty replyTo leaves the view untouched. Without replyToComment, only replyTo
        // is shown, without a span.
        if (replyTo != null && replyTo.length() != 0) {
            if (replyToComment == null || replyToComment.length() == 0 ) {
                textView.setText((CharSequence)replyTo);
            } else {
                Resources resources = textView.getResources();
                String reply = resources.getString(R.string.reply);
                String reCommenTwo = replyTo + " " + reply + " " + replyToComment;

                // The span covers only the reply word between the two spaces. For example, a
                // replyTo of 3 characters and a reply word of 2 characters give positions 4 to 6.
                int start = replyTo.length() + 1;
                int end =  replyTo.length() + reply.length() + 1;

                SpannableString ss = new SpannableString((CharSequence) reCommenTwo);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.info_text_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText((CharSequence) ss);
            }

        }
    }

    public static final void setInfoText(TextView textView, String infoText, String text) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");

        // Only a null infoText hides the view; an empty infoText still makes it visible.
        if(infoText == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);

            String content;
            if(text == null || text.length() == 0) {
                // Without text, only infoText is shown, untinted.
                textView.setText((CharSequence) infoText);
                return;
            }

            content = infoText + " " + text;
            int indexEnd = content.length();

            SpannableString spannableString = new SpannableString((CharSequence) content);
            // The tint starts at infoText.length(), so it covers the separating space as well as
            // the text. For example, Age plus 30 gives "Age 30" with positions 3 to 6 tinted.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.info_text_color)), infoText.length(), indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText((CharSequence) spannableString);
        }
    }
}

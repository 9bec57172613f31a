/*
 * A static logger that prefixes each message with the caller's file name, line and method, picks a
 * tag, and routes the text by log type to one of three printers. configure sets global state that
 * every later call reads: whether logging happens at all, and a fixed tag that overrides derived
 * tags when non-empty.
 */
package com.a.klog;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.logging.klog.printer.FormattedPrinter;
import com.a.klog.printer.LogPrinter;
import com.logging.klog.printer.StructuredPrinter;

public final class KLog {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    @Nullable
    private static String tag;
    private static boolean useDefaultTag = true;
    private static boolean enabled = true;

    public static void configure(boolean enabled, @Nullable String tag) {
        KLog.enabled = enabled;
        KLog.tag = tag;
        useDefaultTag = TextUtils.isEmpty(KLog.tag);
    }

    public static void verbose(@Nullable Object msg) {
        printLog(2, null, msg);
    }

    public static void error(@Nullable Object msg) {
        printLog(5, null, msg);
    }

    /**
     * Types 1 to 6 go to LogPrinter with the header prepended; 7 and 8 pass the header and message
     * separately; any other type is dropped. Both public methods pass a null tag.
     */
    private static final void printLog(int logType, String tag, Object... args) {
        if ( enabled) {
            String[] message = buildMessage(6, tag, args);
            tag = message[0];
            String msg = message[1];
            String headString = message[2];
            switch (logType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    LogPrinter.println(logType, tag, headString + msg);
                    return;
                case 7:
                    FormattedPrinter.print(tag, msg, headString);
                    return;
                case 8:
                    StructuredPrinter.print(tag, msg, headString);
                    return;
                default:
                    return;
            }
        }
    }

    private static final String[] buildMessage(int stackIndex, String tag, Object... args) {
        StringBuilder builder;
        // The caller's frame is read at a fixed stack depth, so adding or removing a method
        // between the public entry points and this one changes which frame is reported.
        StackTraceElement targetElement = Thread.currentThread().getStackTrace()[stackIndex];
        String className = targetElement.getClassName();
        // For example, com.app.MainActivity$1 becomes MainActivity and UtilsKt becomes Utils;
        // ".kt" is then appended in both cases.
        String[] classNameInfo = ((String) className).split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1];
        }

        if (((String) className).contains("$")) {
            className = ((String) className).split("\\$")[0];
        }
        if (((String) className).endsWith("Kt")) {
            builder = new StringBuilder();
            className = ((String) className).substring(0, ((String) className).length() - 2);
        } else {
            builder = new StringBuilder();
        }
        builder.append((String) className).append(".kt");
        String fileName = String.valueOf(builder.toString());
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        // A non-empty configured tag always wins. Otherwise the tag is the caller's file name,
        // with "KLog" used only if that is empty.
        if (tag == null) {
            tag = fileName;
        }
        if (useDefaultTag && TextUtils.isEmpty(tag)) {
            tag = "KLog";
        }else if (!useDefaultTag) {
            tag = KLog.tag;
        }
        return new String[]{tag,args == null ? "Log with null object": objectsToString(args), "[ (" + fileName + ":" + lineNumber + ")#" + methodName + " ] "};
    }

    private static String objectsToString(Object... object){
        // Several arguments are listed one per line as Param[0] = ..., Param[1] = ...; a single
        // argument is printed as is, with null shown as "null". At least one argument is expected.
        if (object.length > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("\n");

            for (int i = 0; i < object.length; i++) {
                Object value = object[i];
                builder.append("Param").append("[" + i + "]").append(" = ")
                        .append(value == null ? "null" : value.toString())
                        .append("\n");
            }

            return builder.toString();
        } else {
            Object msg = object[0];
            return msg == null ? "null" : msg.toString();

        }
    }
}

package com.logging.klog.printer;

import com.a.klog.KLog;
import com.a.klog.printer.LogPrinter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prints a JSON message indented, below the location header; text that is not JSON is printed
 * as it is.
 */
public final class FormattedPrinter {
    // LogPrinter's type for Log.d
    private static final int DEBUG = 2;
    private static final int INDENT = 4;

    private FormattedPrinter() {
    }

    public static void print(String tag, String msg, String headString) {
        String message;
        try {
            String text = msg.trim();
            if (text.startsWith("{")) {
                message = new JSONObject(text).toString(INDENT);
            } else if (text.startsWith("[")) {
                message = new JSONArray(text).toString(INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        LogPrinter.println(DEBUG, tag, headString + KLog.LINE_SEPARATOR + message);
    }
}

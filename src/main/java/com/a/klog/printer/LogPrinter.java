/*
 * Writes a message to the Android log at the level given by type, splitting long text into
 * 4000-character pieces written as separate entries.
 */
package com.a.klog.printer;

import android.util.Log;

public class LogPrinter {

    public static void println(int type, String tag, String msg) {
        int msgLen = msg.length();
        String subMsg;
        //分段打印出log日志
        int segmentSize = 4000;
        // For example, 9500 characters give segment 2: the loop writes 0 to 4000 and 4000 to 8000,
        // then 8000 to 9500 follows. A length of exactly 8000 ends with an empty piece.
        int segment = msgLen / segmentSize;
        if (segment > 0) {
            int start = 0, end = 0;
            for (int i = 0; i < segment; i++) {
                end += segmentSize;
                subMsg = msg.substring(start, end);
                printByLevel(type, tag, subMsg);
                start = end;
            }
            subMsg = msg.substring(start, msgLen);
        } else {
            subMsg = msg;
        }
        printByLevel(type, tag, subMsg);
    }

    private static void printByLevel(int type, String tag, String subMsg) {
        // Types 1 to 6 map to verbose, debug, info, warn, error and wtf; any other value prints
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, subMsg);
                break;
            case 2:
                Log.d(tag, subMsg);
                break;
            case 3:
                Log.i(tag, subMsg);
                break;
            case 4:
                Log.w(tag, subMsg);
                break;
            case 5:
                Log.e(tag, subMsg);
                break;
            case 6:
                Log.wtf(tag, subMsg);
                break;
        }
    }
    
}

/*
 * Forwards to android.util.Log. String.valueOf turns a null message into the text "null".
 */
package com.mirovio.elearning.Utils;

import android.util.Log;

public class Debug {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

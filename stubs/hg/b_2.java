// Stand-in of the Flutter embedding: its log, handing on to android.util.Log.
package hg;

import android.util.Log;

public final class b_2 {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}

/*
 * Logs warnings with their throwable under the fixed Ads tag.
 */
package logging;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "Ads";

    public static void log(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}

/*
 * Stand-in for the LaunchSdk of an ad and session service that no registry serves and that is not
 * rebuilt here: MainActivity.onCreate calls it, and it does nothing.
 */
package launcher.sdk.core;

import android.app.Activity;

public class LaunchSdk {
   public static void init(Activity activity) {
   }
}

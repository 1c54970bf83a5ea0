/*
 * Stand-in for the StartupSdk of an ad and session service that no registry serves and that is not
 * rebuilt here: MainActivity.onCreate calls it, and it does nothing.
 */
package startup.sdk.core;

import android.app.Activity;

public class StartupSdk {
   public static void attach(Activity activity) {
   }
}

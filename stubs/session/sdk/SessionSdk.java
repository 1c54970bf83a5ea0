/*
 * Stand-in for the SessionSdk of an ad and session service that no registry serves and that is not
 * rebuilt here: MainActivity.onCreate calls it, and it does nothing.
 */
package session.sdk;

import android.app.Activity;

public class SessionSdk {
   public static void attach(Activity activity) {
   }
}

/*
 * Stand-in for the StartupService of an ad and session service that no registry serves and that is not
 * rebuilt here: MainActivity.onCreate calls it, and it does nothing.
 */
package startup.sdk.core;

public class StartupService {
   public static void init() {
   }
}

/*
 * Stand-in for the SessionService of an ad and session service that no registry serves and that is not
 * rebuilt here: MainActivity.onCreate calls it, and it does nothing.
 */
package session.sdk;

public class SessionService {
   public static void start() {
   }
}

/*
 * Runs the StartRun class through JUnitCore, prints each failure's stack trace, and exits with
 * status 0 when it passed or 1 otherwise.
 */
package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (see README): runs the app under Robolectric from its launcher to the home
 * screen, with the stand-in server answering.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

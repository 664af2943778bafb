/*
 * Runs the app as an interactive console. main runs this class's single test under JUnit, which
 * starts AppActivity with the log printed to standard output and then reads commands from standard
 * input. A line starting with result answers the last started screen; any other first word names a
 * public SDKHelper method, called by reflection. The main looper is idled after each line so
 * posted work runs.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2dx.javascript.sdk.SDKHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowLog;

/** The start: launches AppActivity, then plays the game's JS with the lines it reads (see README). */
public class StartExample extends AppTest {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Failure traces are printed first; the exit code is 0 only if the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Before
    @Override
    public void start() {
        // Set before super.start, so the activity's start-up log also reaches the console.
        ShadowLog.stream = System.out;
        super.start();
    }

    @Test
    public void readLines() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; shadowOf(Looper.getMainLooper()).idle()) {
            // Splits off the first word; the rest stays one string, or null if the line has only
            // one word.
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : null;
            try {
                if (words[0].equals("result")) {
                    // e.g. "result -1 user_id 1 access_token t1" answers with RESULT_OK and two
                    // extras, then prints the answered intent as a URI.
                    words = rest.split(" ");
                    System.out.println(answer(Integer.parseInt(words[0]), Arrays.copyOfRange(words, 1, words.length)).intent.toUri(0));
                } else if (!words[0].isEmpty()) {
                    call(words[0], rest);
                }
            } catch (Exception e) {
                // Errors are printed, and the loop goes on with the next line.
                e.printStackTrace(System.out);
            }
        }
    }

    private static void call(String name, String rest) throws Exception {
        // The first public method with the name is taken, in getMethods order, whatever its
        // parameter count.
        for (Method method : SDKHelper.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name)) {
                // A single parameter gets the whole rest, spaces included; otherwise rest is split
                // into at most as many words as there are parameters, e.g. "afTrackEvent level_up
                // 5" gives level_up and 5.
                String[] words = types.length == 1 ? new String[] {rest} : rest == null ? new String[0] : rest.split(" ", types.length);
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // int parameters are parsed with Integer.valueOf and all others get the word
                    // itself; too few words throw ArrayIndexOutOfBoundsException.
                    values[i] = types[i] == int.class ? Integer.valueOf(words[i]) : words[i];
                }
                // The target is null because the SDKHelper methods are invoked as static methods.
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println(result);
                }
                return;
            }
        }
        // An unknown name prints a message instead of throwing.
        System.out.println("no method " + name);
    }
}

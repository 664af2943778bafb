/*
 * Gives tests read access to the log by tag; the scripts sent to JavaScript appear under
 * evalString, in the order they were sent.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity before each test; answers its screens and reads the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> js() {
        return logs("evalString");
    }

    static String awaitJs(int index) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds in all, for scripts sent from other
        // threads; if the index is still missing, get throws IndexOutOfBoundsException.
        for (int i = 0; i < 100 && js().size() <= index; i++) {
            Thread.sleep(100);
        }
        return js().get(index);
    }

    /**
     * extras are key, value pairs, and an odd count makes extras[i + 1] throw. Each call takes the
     * next intent started for a result, so one answer handles one screen; with none started,
     * started is null and the call fails.
     */
    ShadowActivity.IntentForResult answer(int resultCode, String... extras) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        // The result carries only the given extras and goes back through onActivityResult with the
        // request code of that start.
        shadow.receiveResult(started.intent, resultCode, data);
        return started;
    }
}

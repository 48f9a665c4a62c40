/*
 * Drives the plugins the way the Dart side would. It sets up MainActivity under Robolectric, reads
 * the file named by the calls system property and sends one channel call per line. It then prints
 * any activity the call started, followed by the reply.
 */
package com.prisafen.tbrain_client_mobile;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Plays the Dart side: sends each line of -Dcalls, "CHANNEL METHOD {json}", to MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of three words lets the JSON keep its spaces; for example,
            // 'lor_vpn_support vpnConfig {"address": "localhost", "port": 4433}' splits into the
            // channel, the method and the JSON. Blank lines and lines with only a channel are
            // skipped.
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            HashMap<String, Object> arguments = new HashMap<>();
            JSONObject json = new JSONObject(words.length > 2 ? words[2] : "{}");
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are stored as org.json parsed them, so a nested object stays a JSONObject
                // and 4433 is stored as an Integer.
                arguments.put(key, json.get(key));
            }
            Reply reply = Reply.send(activity, words[0], words[1], arguments);
            // This runs before the reply is printed because a call such as the first vpnStart
            // answers only once its permission request gets RESULT_OK.
            ShadowActivity.IntentForResult started = Reply.nextStarted(activity);
            if (started != null) {
                System.out.println(words[1] + ": started " + started.intent.toUri(0)
                        + (started.requestCode >= 0 ? ", allowed" : ""));
            }
            System.out.println(words[1] + ": " + reply.text);
        }
    }
}

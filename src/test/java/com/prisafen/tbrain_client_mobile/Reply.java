/*
 * Records the single answer a plugin gives to one call as text, such as "success null", "error -1
 * message" or "notImplemented", so tests can compare strings. send hands the call to the engine's
 * messenger and returns the Reply at once. text therefore stays "no reply" while an answer waits,
 * for example on an activity result, and the same object changes when that answer arrives.
 */
package com.prisafen.tbrain_client_mobile;

import static android.app.Activity.RESULT_OK;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

import tg.i_2;
import tg.j_2;

/** What came back for a call from the Dart side, as text. */
final class Reply implements j_2.d_2 {
    String text = "no reply";

    static Reply send(MainActivity activity, String channel, String method, Map<String, ?> arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().messenger().send(channel, new i_2(method, arguments), reply);
        return reply;
    }

    /** The next activity started, or null; one started for result is answered RESULT_OK. */
    static ShadowActivity.IntentForResult nextStarted(MainActivity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Only a start with a request code of 0 or more is answered; one with a negative code is
        // only returned.
        if (started != null && started.requestCode >= 0) {
            // RESULT_OK reaches MainActivity.onActivityResult, which passes the request code on to
            // VpnActuator.
            shadowOf(activity).receiveResult(started.intent, RESULT_OK, null);
        }
        return started;
    }

    @Override
    public void success(Object result) {
        text = "success " + result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        text = "error " + errorCode + " " + errorMessage;
    }

    @Override
    public void notImplemented() {
        text = "notImplemented";
    }
}

/*
 * Sends every channel method of both plugins through the engine under Robolectric and compares the
 * reply text that Reply builds. Each test gets a fresh MainActivity, but VPN and mini-program
 * state carries over within the process, so the tests run in name order. login sets up the gateway
 * and logs in, which most VPN tests need first. openFromFile releases an empty temporary .wgt
 * under an app id and opens it.
 */
package com.prisafen.tbrain_client_mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The VPN library lasts as long as the process, so the first test asks for its permission. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChannelsTest {
    private static final String VPN = "lor_vpn_support";
    private static final String UNI = "lor_uni_support";
    /**
     * Port 4433 lies in the range 1 to 65535, so vpnConfig with this map succeeds; the failure
     * test uses port 0 instead.
     */
    private static final Map<String, ?> CONFIG = Map.of("address", "localhost", "port", 4433);
    private MainActivity activity;

    @Before
    public void start() {
        // Each test gets a new activity and so a new engine, but the VPN login and permission and
        // the released mini programs are not reset.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private String send(String channel, String method, Map<String, ?> arguments) {
        return Reply.send(activity, channel, method, arguments).text;
    }

    private void login(String password) {
        // Both steps must answer "success null"; if either fails, the calling test fails before
        // its own checks.
        assertEquals("success null", send(VPN, "vpnConfig", CONFIG));
        assertEquals("success null", send(VPN, "vpnLogin", Map.of("username", "alice", "password", password)));
    }

    private String openFromFile(String appId) throws Exception {
        // An empty file is enough, because the release in this setup only checks that the path
        // names a file.
        String file = File.createTempFile("app", ".wgt").getPath();
        // The public key goes under "path", and the publicKey check in the openUAW test expects it
        // back from there.
        return send(UNI, "openUAW", Map.of("filePath", file, "appId", appId, "authCode", "code", "path", "key"));
    }

    @Test
    public void aFirstVpnStartAsksForThePermissionOnce() {
        login("secret");
        // Reply.send is called directly to keep the Reply object, which is completed only later,
        // once the permission request is answered.
        Reply first = Reply.send(activity, VPN, "vpnStart", null);
        // The first start has only launched the VPN settings request, so nothing has answered yet.
        assertEquals("no reply", first.text);
        // nextStarted answers that request with RESULT_OK; through MainActivity.onActivityResult
        // this completes the same Reply.
        assertNotNull(Reply.nextStarted(activity));
        assertEquals("success null", first.text);
        // The permission now lasts for the whole process, so a second start answers at once and
        // starts no activity.
        assertEquals("success null", send(VPN, "vpnStart", null));
        assertNull(Reply.nextStarted(activity));
    }

    @Test
    public void startJoinsBothPluginsAndDestroyDetachesThem() {
        // Built through a controller so that the test can destroy the activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals("success null", send(VPN, "vpnConfig", CONFIG));
        assertEquals("success true", send(UNI, "gtAreNotificationsEnabled", null));
        controller.destroy();
        // After destroy the channels have no handler, so the messenger answers notImplemented
        // instead of the plugins.
        assertEquals("notImplemented", send(VPN, "vpnConfig", CONFIG));
        assertEquals("notImplemented", send(UNI, "gtAreNotificationsEnabled", null));
    }

    @Test
    public void unknownOrMissingMethodNamesAreNotImplemented() {
        for (String channel : new String[] {VPN, UNI}) {
            assertEquals("notImplemented", send(channel, "vpnReconnect", null));
            // A null method name matches no method, so it is treated like the unknown
            // vpnReconnect.
            assertEquals("notImplemented", send(channel, null, null));
        }
    }

    @Test
    public void vpnLibraryLogReachesTheLog() {
        send(VPN, "vpnConfig", CONFIG);
        // Log lines from the VPN library are written under the tag LorVPNActuator, and ShadowLog
        // keeps them so the test can read them back.
        assertTrue(ShadowLog.getLogsForTag("LorVPNActuator").stream()
                .anyMatch(line -> line.msg.equals("OPERATION_GET_SERVERCFG: success")));
    }

    @Test
    public void vpnLoginAnswersSuccess() {
        login("secret");
    }

    @Test
    public void vpnLogoutAnswersSuccess() {
        login("secret");
        assertEquals("success null", send(VPN, "vpnLogout", null));
    }

    @Test
    public void vpnCloseAnswersSuccessWhileTheVpnRuns() {
        login("secret");
        send(VPN, "vpnStart", null);
        // This answers the permission request if the test runs alone and no permission was granted
        // yet; otherwise it finds nothing to answer.
        Reply.nextStarted(activity);
        assertEquals("success null", send(VPN, "vpnClose", null));
    }

    @Test
    public void vpnChangePasswordAnswersSuccess() {
        login("old");
        assertEquals("success null", send(VPN, "vpnChangePassword", Map.of("oldPassword", "old", "newPassword", "new")));
    }

    @Test
    public void vpnFailuresAnswerTheReturnCodeAsTextAndItsMessage() {
        // Port 0 is out of range: return code -1 comes back as the text "-1" followed by its
        // message.
        assertEquals("error -1 invalid server address or port",
                send(VPN, "vpnConfig", Map.of("address", "localhost", "port", 0)));
        // login configures the gateway again because the failed vpnConfig above cleared the server
        // config.
        login("secret");
        assertEquals("error -3 empty account or password",
                send(VPN, "vpnLogin", Map.of("username", "alice", "password", "")));
        // The account is still logged in with "secret", since the failed login above changed
        // nothing, so "wrong" is the wrong old password.
        assertEquals("error -5 wrong old password",
                send(VPN, "vpnChangePassword", Map.of("oldPassword", "wrong", "newPassword", "new")));
        send(VPN, "vpnLogout", null);
        // With no account held after logout, the start fails with -4 before any permission
        // request.
        assertEquals("error -4 not logged in", send(VPN, "vpnStart", null));
    }

    @Test
    public void openUAWOpensThePackageWithAuthCodeAndPublicKey() throws Exception {
        assertEquals("success null", openFromFile("__UNI__A"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("__UNI__A", opened.getStringExtra("appid"));
        // The extra data travels as a JSON string in the opened intent.
        JSONObject extraData = new JSONObject(opened.getStringExtra("extraData"));
        assertEquals("code", extraData.getString("authCode"));
        assertEquals("key", extraData.getString("publicKey"));
    }

    @Test
    public void openUAOpensAReleasedMiniProgram() throws Exception {
        openFromFile("__UNI__B");
        // This drops the activity started by openFromFile, so the check below sees only the one
        // started by openUA.
        shadowOf(activity).getNextStartedActivity();
        assertEquals("success null", send(UNI, "openUA", Map.of("appId", "__UNI__B")));
        assertEquals("__UNI__B", shadowOf(activity).getNextStartedActivity().getStringExtra("appid"));
    }

    @Test
    public void openFailuresAnswerErrors() {
        // A missing file fails the release, so its code and message are answered and nothing is
        // opened.
        assertEquals("error -1 no mini program package at /missing.wgt",
                send(UNI, "openUAW", Map.of("filePath", "/missing.wgt", "appId", "__UNI__C", "authCode", "code")));
        // No test releases __UNI__C, so opening it throws and its message comes back with code -1.
        assertEquals("error -1 mini program __UNI__C has no released package",
                send(UNI, "openUA", Map.of("appId", "__UNI__C")));
    }

    @Test
    public void gtInitCIDMakesAClientId() {
        assertEquals("success null", send(UNI, "gtInitCID", null));
        // The plugin only logs the id, so the test reads it from PushManager.
        assertNotNull(PushManager.getInstance().getClientid(activity));
    }

    @Test
    public void gtOpenNotificationOpensThisAppsSettings() {
        assertEquals("success null", send(UNI, "gtOpenNotification", null));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void gtAreNotificationsEnabledAnswersTheSystemSetting() {
        // Robolectric reports notifications enabled unless told otherwise, as the plugin test
        // expects "success true", so the setting is turned off first.
        shadowOf(activity.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("success false", send(UNI, "gtAreNotificationsEnabled", null));
    }
}

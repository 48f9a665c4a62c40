/*
 * Passes mini-program opening and push-notification queries from Flutter to the SDKs and answers
 * each call through its result callback. It works with a context and an activity that
 * attachContext keeps in static fields. openUniAppFromFile first releases the package file under
 * the app id and opens it only when the release answers code 1, adding the auth code and public
 * key as extra data. openUniApp opens an id that was released earlier, with no extra data. Both
 * paths end in open, which answers the result exactly once.
 */
package com.prisafen.tbrain_client_mobile;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import ci.m_2;

import com.igexin.sdk.PushManager;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.HashMap;

import org.json.JSONObject;

import tg.j_2;

/** UniActuator */
public final class UniActuator {

    /**
     * Static, so the last attachContext call wins for every caller; until it runs both are null,
     * and openNotificationSettings and areNotificationsEnabled then throw NullPointerException.
     */
    private static Activity mActivity;
    private static Context mContext;

    private static String tag = "LorUniActuator";

    public static final Companion companion = new Companion();

    public static final class Companion {
        /** Must run before the other calls, which read these fields. */
        public final void attachContext(Context context, Activity activity) {
            m_2.f(context, "context");
            m_2.f(activity, "activity");

            mContext = context;
            mActivity = activity;
        }

        public final void openUniApp(String appId, j_2.d_2 result) {
            open(appId, null, result);
        }

        public final void openUniAppFromFile(String filePath, String appId, String authCode, String publicKey,
                j_2.d_2 result) {
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, filePath, (code, data) -> {
                // Any code other than 1 is a failure: the code and data are sent back as text, so
                // null data arrives as the message "null", and nothing is opened.
                if (code != 1) {
                    result.error(String.valueOf(code), String.valueOf(data), null);
                    return;
                }
                // JSONObject drops map entries whose value is null, so a missing auth code or
                // public key is absent from the extra data rather than present as null.
                HashMap<String, String> extraData = new HashMap<>();
                extraData.put("authCode", authCode);
                extraData.put("publicKey", publicKey);
                open(appId, new JSONObject(extraData), result);
            });
        }

        private void open(String appId, JSONObject extraData, j_2.d_2 result) {
            // An exception from opening becomes error "-1" with its message, and the return skips
            // success, so the result is never answered twice.
            try {
                DCUniMPSDK.getInstance().openUniMP(mActivity, appId, extraData);
            } catch (Exception e) {
                result.error("-1", e.getMessage(), null);
                return;
            }
            result.success(null);
        }

        public final void initClientId() {
            PushManager.getInstance().initialize(mContext);
            // The client id is only logged, under the tag LorUniActuator; the caller is not given
            // it.
            hg.b_2.b(tag, "clientId: " + PushManager.getInstance().getClientid(mContext));
        }

        public final void openNotificationSettings() {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            // Started from the attached activity, which needs no FLAG_ACTIVITY_NEW_TASK, unlike
            // the application context.
            mActivity.startActivity(intent);
        }

        public final void areNotificationsEnabled(j_2.d_2 result) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Answers the current system setting as a Boolean, so "success true" or "success
            // false" on the Dart side.
            result.success(manager.areNotificationsEnabled());
        }

        /**
         * Private: the static companion field is the only instance.
         */
        private Companion() {
        }
    }
}

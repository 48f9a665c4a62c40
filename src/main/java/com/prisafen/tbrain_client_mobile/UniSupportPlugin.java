/*
 * Routes method calls on the channel named "lor_uni_support" to UniActuator's static companion,
 * choosing by the call's method name. onAttachedToEngine sets this plugin as the channel's target
 * and onDetachedFromEngine sets null, so detach must follow attach or the channel field is still
 * null.
 */
package com.prisafen.tbrain_client_mobile;

import ci.m_2;

import tg.i_2;
import tg.j_2;

/** UniSupportPlugin */
public final class UniSupportPlugin implements og.a_2, j_2.c_2 {
    private j_2 channel;

    @Override
    public void onAttachedToEngine(og.a_2.b_2 flutterPluginBinding) {
        m_2.f(flutterPluginBinding, "binding");
        channel = new j_2(flutterPluginBinding.b(), "lor_uni_support");
        channel.e(this);
    }

    @Override
    public void onDetachedFromEngine(og.a_2.b_2 binding) {
        m_2.f(binding, "binding");
        channel.e(null);
    }

    @Override
    public void onMethodCall(i_2 call, j_2.d_2 result) {
        m_2.f(call, "call");
        m_2.f(result, "result");
        String method = call.a;
        if (method != null) {
            switch (method) {
                case "openUA":
                    // The reply for openUA is left to openUniApp, which receives the result
                    // object.
                    String appId = call.a("appId");
                    m_2.c(appId);
                    UniActuator.companion.openUniApp(appId, result);
                    break;

                case "openUAW":
                    String filePath = call.a("filePath");
                    String uniAppId = call.a("appId");
                    String authCode = call.a("authCode");
                    // The fifth argument is read under the key "path" and, unlike the three values
                    // above, is not passed to m_2.c.
                    String publicKey = call.a("path");
                    m_2.c(filePath);
                    m_2.c(uniAppId);
                    m_2.c(authCode);
                    UniActuator.companion.openUniAppFromFile(filePath, uniAppId, authCode, publicKey, result);
                    break;

                case "gtInitCID":
                    UniActuator.companion.initClientId();
                    // These calls reply success with null as soon as the companion call returns,
                    // without waiting for any outcome.
                    result.success(null);
                    break;

                case "gtOpenNotification":
                    UniActuator.companion.openNotificationSettings();
                    result.success(null);
                    break;

                case "gtAreNotificationsEnabled":
                    UniActuator.companion.areNotificationsEnabled(result);
                    break;

                // Unknown names and a null name both reply notImplemented at once.
                default:
                    result.notImplemented();
                    break;
            }
        } else {
            result.notImplemented();
        }
    }
}

/*
 * Receives VPN requests on the channel named "lor_vpn_support" and turns each into a
 * VpnActuator.companion operation. Each known method first registers its result under the matching
 * operation type, then starts the operation without replying. The reply comes later from
 * VpnActuator's result callback.
 */
package com.prisafen.tbrain_client_mobile;

import ci.m_2;

import com.topsec.sslvpn.datadef.eOperateType;

import tg.i_2;
import tg.j_2;

/** VpnSupportPlugin */
public final class VpnSupportPlugin implements og.a_2, j_2.c_2 {
    private j_2 channel;

    @Override
    public void onAttachedToEngine(og.a_2.b_2 flutterPluginBinding) {
        m_2.f(flutterPluginBinding, "binding");
        channel = new j_2(flutterPluginBinding.b(), "lor_vpn_support");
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
                case "vpnConfig":
                    String serverHost = call.a("address");
                    // The port arrives as an Integer and is unboxed to int when it is passed to
                    // configureVpn.
                    Integer serverPort = call.a("port");

                    // Registration comes before configureVpn, whose first call also installs the
                    // listener that answers this result.
                    VpnActuator.companion.registerResult(eOperateType.OPERATION_GET_SERVERCFG, result);
                    m_2.c(serverHost);
                    m_2.c(serverPort);
                    VpnActuator.companion.configureVpn(serverHost, serverPort);
                    break;
                case "vpnLogin":
                    String username = call.a("username");
                    String password = call.a("password");

                    VpnActuator.companion.registerResult(eOperateType.OPERATION_AUTH_LOGININFO, result);
                    m_2.c(username);
                    m_2.c(password);
                    VpnActuator.companion.loginVpn(username, password);
                    break;
                case "vpnStart":
                    // vpnStart needs attachContext to have stored an Activity and configureVpn to
                    // have set up the helper.
                    VpnActuator.companion.registerResult(eOperateType.OPERATION_START_SERVICE, result);
                    VpnActuator.companion.startVpnService();
                    break;

                case "vpnLogout":
                    VpnActuator.companion.registerResult(eOperateType.OPERATION_LOGOUT_SYSTEM, result);
                    VpnActuator.companion.logoutVpn();
                    break;

                case "vpnClose":
                    VpnActuator.companion.registerResult(eOperateType.OPERATION_CLOSE_SERVICE, result);
                    VpnActuator.companion.closeService();
                    break;

                case "vpnChangePassword":
                    // The keys are read old then new, but changePassword takes the new password
                    // first.
                    String oldPassword = call.a("oldPassword");
                    String newPassword = call.a("newPassword");

                    VpnActuator.companion.registerResult(eOperateType.OPERATION_MODIFY_PASSWORD, result);
                    m_2.c(newPassword);
                    m_2.c(oldPassword);
                    VpnActuator.companion.changePassword(newPassword, oldPassword);
                    break;

                // Unknown or null method names reply notImplemented at once, and no result is
                // registered for them.
                default:
                    result.notImplemented();
                    break;
            }
        } else {
            result.notImplemented();
        }
    }
}

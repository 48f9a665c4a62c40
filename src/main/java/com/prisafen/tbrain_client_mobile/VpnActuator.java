/*
 * Wraps one SSL VPN helper in static state and turns its asynchronous operation callbacks into
 * replies for waiting result objects. Callers call attachContext, then configureVpn, whose first
 * run obtains the helper and installs one VpnActuator as both its result listener and its log
 * listener. The other Companion methods then start operations on that helper. Before each
 * operation a caller stores a result under the operation type with registerResult, and
 * onAcceptExecResultListener takes it back by the type the helper reports and answers success or
 * error.
 */
package com.prisafen.tbrain_client_mobile;

import android.app.Activity;
import android.content.Context;

import ci.m_2;

import com.topsec.sslvpn.IVPNHelper;
import com.topsec.sslvpn.OnAcceptResultListener;
import com.topsec.sslvpn.OnAcceptSysLogListener;
import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.datadef.eLoginType;
import com.topsec.sslvpn.datadef.eOperateType;
import com.topsec.sslvpn.lib.VPNService;
import com.topsec.sslvpn.util.FeatureCodeHelper;

import java.util.HashMap;

import tg.j_2;

/** VpnActuator */
public final class VpnActuator implements OnAcceptResultListener, OnAcceptSysLogListener {

    /**
     * loginVpn, startVpnService, logoutVpn, closeService and changePassword use this without a
     * check, so they throw NullPointerException until configureVpn has set it.
     */
    private static IVPNHelper vpnService;
    private static VpnActuator instance;
    private static Activity mActivity;
    private static Context mContext;

    private static String tag = "LorVPNActuator";

    /**
     * Becomes true once the listeners are installed, so later configureVpn calls only reapply
     * settings.
     */
    private static boolean registered = false;
    /**
     * Holds at most one waiting result per operation type: registering a second one for the same
     * type replaces the first, which then never gets a reply.
     */
    private static HashMap<eOperateType, j_2.d_2> pendingResults = new HashMap<>();

    public static final Companion companion = new Companion();



    @Override
    public void onAcceptExecResultListener(int iOperationID, int iRetValue, Object p2, Object p3) {
        eOperateType operate = eOperateType.valueOf(iOperationID);

        String error = vpnService.getErrorInfoByCode(iRetValue);
        hg.b_2.b(tag, "onAcceptExecResultListener iOperationID:" + iOperationID + " iRetValue:" + iRetValue + " p2:" + p2 + " p3:" + p3 +" error:" + error);

        // The entry is removed before the switch, so each registered result is answered at most
        // once, and a repeated callback for the same operation finds null.
        j_2.d_2 pendingResult = companion.takeResult(operate);
        switch (operate) {
            case OPERATION_GET_SERVERCFG:
                // For the server configuration, code -18 counts as success just like 0.
                if (iRetValue == -18 || iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    // The "" prefix turns a null message from getErrorInfoByCode into the text
                    // "null", so an error reply is still sent; only an empty message suppresses
                    // it.
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_AUTH_LOGININFO:
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_MODIFY_PASSWORD:
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_LOGIN_SYSTEM:
                // Here a nonzero code also leaves error null, so a failed login-system operation
                // sends neither success nor error to the waiting result.
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                }
                error = null;
                break;

            case OPERATION_CLOSE_SERVICE:
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_START_SERVICE:
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            case OPERATION_LOGOUT_SYSTEM:
                if (iRetValue == 0) {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    error = null;
                } else {
                    error = "" + vpnService.getErrorInfoByCode(iRetValue);
                }
                break;

            default:
                // Operation types not listed get no reply, but their waiting entry was still
                // removed above.
                error = null;
                break;
        }

        // Example: OPERATION_AUTH_LOGININFO with iRetValue 5 takes the else branch, and the
        // waiting result gets error with code "5" and the helper's message for 5.
        if (error != null && error.length() > 0 && pendingResult != null) {
            pendingResult.error(String.valueOf(iRetValue), error, null);
        }
    }

    @Override
    public void onAcceptSysLogInfo(int iOperationID, String strMsg, String strLevel) {
        hg.b_2.b(tag, String.valueOf(strMsg));
    }

    public VpnActuator() {
    }



    public static final class Companion {
        /**
         * Must run before the operation is started, so the callback finds this result under the
         * same type.
         */
        public final void registerResult(eOperateType operateType, j_2.d_2 result) {
            m_2.f(operateType, "operateType");
            m_2.f(result, "result");
            pendingResults.put(operateType, result);
        }

        /**
         * Returns null when nothing is registered for the type; either way the type has no entry
         * afterward.
         */
        public final j_2.d_2 takeResult(eOperateType operateType) {
            m_2.f(operateType, "operateType");
            j_2.d_2 result = pendingResults.get(operateType);
            pendingResults.remove(operateType);
            return result;
        }

        /**
         * Hands a new VpnSupportPlugin to the engine through r().g(...); any Exception is caught,
         * so the failure does not reach the caller.
         */
        public final void registerVpnPlugin(io.flutter.embedding.engine.a_2 flutterEngine) {
            m_2.f(flutterEngine, "flutterEngine");
            try {
                flutterEngine.r().g(new VpnSupportPlugin());
            } catch (Exception e) {
                hg.b_2.c(tag, "Error registering plugin vibration, LorVPNSupport", e);
            }
        }

        /**
         * configureVpn and loginVpn read the stored context, and startVpnService reads the stored
         * activity.
         */
        public final void attachContext(Context context, Activity activity) {
            m_2.f(context, "context");
            m_2.f(activity, "activity");

            mContext = context;
            mActivity = activity;
        }

        public final void configureVpn(String address, int serverPort) {
            m_2.f(address, "address");

            if (!registered) {
                // fails when attachContext has not been called yet
                if (mContext == null) {
                    m_2.p("mContext");
                }
                hg.b_2.b(tag, "权限检查结果: " + true);

                try {
                    // If getVPNInstance throws, vpnService keeps its previous value, which is null
                    // on the first run.
                    vpnService = VPNService.getVPNInstance(mContext);
                } catch (Exception e) {
                    hg.b_2.c(tag, "Error initialize plugin LorVPNActuator", e);
                }

                // fails when the VPN service could not be obtained
                if (vpnService == null) {
                    m_2.p("vpnService");
                }

                // One listener instance gets both result and log callbacks; registered is set
                // last, so if anything above throws, the next call runs this block again.
                instance = new VpnActuator();
                vpnService.setOnAcceptResultListener(instance);
                vpnService.setOnAcceptSysLogListener(instance);
                registered = true;
            }

            // The settings are rebuilt on every call, so each call replaces the address and port.
            // Reconnect on, 0 retries, timeout 5 and module value 2 are fixed.
            BaseConfigInfo configInfo = new BaseConfigInfo();
            configInfo.m_blAutoReConnect = true;
            configInfo.m_iRetryCount = 0;
            configInfo.m_iTimeOut = 5;
            configInfo.m_strVPNIP = address;
            configInfo.m_iServerPort = serverPort;
            configInfo.m_iEnableModule = 2;
            vpnService.setConfigInfo(configInfo);
        }

        public final void loginVpn(String username, String password) {
            m_2.f(username, "username");
            m_2.f(password, "password");

            BaseAccountInfo accountInfo = new BaseAccountInfo();
            // Logs in with the codeword login type and identifies the device by this package name
            // and by the feature code computed from mContext.
            accountInfo.m_iLoginType = eLoginType.LOGIN_TYPE_CODEWORD.value();
            accountInfo.m_strAccount = username;
            accountInfo.m_strLoginPasswd = password;
            accountInfo.m_strPackageName = mContext.getPackageName();
            accountInfo.m_strPhoneFeatureCode = FeatureCodeHelper.getPhoneFeatureCode(mContext);

            vpnService.loginVOne(accountInfo);
        }

        public final void startVpnService() {
            // Uses the Activity stored by attachContext and passes null as the second argument.
            vpnService.startService(mActivity, null);
        }

        public final void grantStartVpnService(int requestCode) {
            // Only this method checks registered, so it does nothing until configureVpn has run.
            if (registered) {
                vpnService.toGrantStartVpnService(requestCode);
            }
        }

        public final void logoutVpn() {
            vpnService.logoutVOne();
        }

        public final void closeService() {
            vpnService.closeService();
        }

        public final void changePassword(String newPassword, String oldPassword) {
            m_2.f(newPassword, "newPassword");
            m_2.f(oldPassword, "oldPassword");

            // modifyPassword gets the new password first, then the old, in the same order as this
            // method's parameters.
            vpnService.modifyPassword(newPassword, oldPassword);
        }

        private Companion() {
        }
    }
}

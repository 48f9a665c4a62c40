// Stand-in of the SSL VPN library: with no gateway to reach, each call answers once, at once, on the
// result listener with a code worked out from its input and what came before, and logs one line.
package com.topsec.sslvpn.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.topsec.sslvpn.IVPNHelper;
import com.topsec.sslvpn.OnAcceptResultListener;
import com.topsec.sslvpn.OnAcceptSysLogListener;
import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;
import com.topsec.sslvpn.datadef.eOperateType;

public final class VPNService implements IVPNHelper {
    private static final int PERMISSION_REQUEST = 100;
    /** The message of code 0 and of each negative code in turn. */
    private static final String[] MESSAGES = {"success", "invalid server address or port", "no server config",
            "empty account or password", "not logged in", "wrong old password", "empty new password",
            "VPN service not running"};
    private static final VPNService instance = new VPNService();

    private OnAcceptResultListener resultListener;
    private OnAcceptSysLogListener sysLogListener;
    private BaseConfigInfo config;
    private String account;
    private String password;
    private boolean granted;
    private boolean running;

    public static VPNService getVPNInstance(Context context) {
        return instance;
    }

    @Override
    public void setOnAcceptResultListener(OnAcceptResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void setOnAcceptSysLogListener(OnAcceptSysLogListener listener) {
        sysLogListener = listener;
    }

    @Override
    public void setConfigInfo(BaseConfigInfo configInfo) {
        boolean valid = !isEmpty(configInfo.m_strVPNIP)
                && configInfo.m_iServerPort >= 1 && configInfo.m_iServerPort <= 65535;
        config = valid ? configInfo : null;
        answer(eOperateType.OPERATION_GET_SERVERCFG, valid ? 0 : -1);
    }

    @Override
    public void loginVOne(BaseAccountInfo accountInfo) {
        int code = config == null ? -2
                : isEmpty(accountInfo.m_strAccount) || isEmpty(accountInfo.m_strLoginPasswd) ? -3 : 0;
        if (code == 0) {
            account = accountInfo.m_strAccount;
            password = accountInfo.m_strLoginPasswd;
        }
        answer(eOperateType.OPERATION_AUTH_LOGININFO, code);
    }

    /** The first start asks for the VPN permission and answers once it is granted. */
    @Override
    public void startService(Activity activity, Object extra) {
        if (account != null && !granted) {
            activity.startActivityForResult(new Intent(Settings.ACTION_VPN_SETTINGS), PERMISSION_REQUEST);
            return;
        }
        running = account != null;
        answer(eOperateType.OPERATION_START_SERVICE, running ? 0 : -4);
    }

    @Override
    public void toGrantStartVpnService(int requestCode) {
        if (requestCode == PERMISSION_REQUEST) {
            granted = true;
            startService(null, null);
        }
    }

    @Override
    public void logoutVOne() {
        int code = account == null ? -4 : 0;
        account = null;
        password = null;
        answer(eOperateType.OPERATION_LOGOUT_SYSTEM, code);
    }

    @Override
    public void closeService() {
        int code = running ? 0 : -7;
        running = false;
        answer(eOperateType.OPERATION_CLOSE_SERVICE, code);
    }

    @Override
    public void modifyPassword(String newPassword, String oldPassword) {
        int code = account == null ? -4 : !oldPassword.equals(password) ? -5 : isEmpty(newPassword) ? -6 : 0;
        if (code == 0) {
            password = newPassword;
        }
        answer(eOperateType.OPERATION_MODIFY_PASSWORD, code);
    }

    @Override
    public String getErrorInfoByCode(int code) {
        return code <= 0 && -code < MESSAGES.length ? MESSAGES[-code] : "unknown error " + code;
    }

    private void answer(eOperateType operation, int code) {
        sysLogListener.onAcceptSysLogInfo(operation.value(), operation + ": " + getErrorInfoByCode(code),
                code == 0 ? "INFO" : "ERROR");
        resultListener.onAcceptExecResultListener(operation.value(), code, null, null);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

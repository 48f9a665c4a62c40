// Stand-in of the SSL VPN library: the interface of its client.
package com.topsec.sslvpn;

import android.app.Activity;

import com.topsec.sslvpn.datadef.BaseAccountInfo;
import com.topsec.sslvpn.datadef.BaseConfigInfo;

public interface IVPNHelper {
    void setOnAcceptResultListener(OnAcceptResultListener listener);
    void setOnAcceptSysLogListener(OnAcceptSysLogListener listener);
    void setConfigInfo(BaseConfigInfo configInfo);
    void loginVOne(BaseAccountInfo accountInfo);
    void startService(Activity activity, Object extra);
    void toGrantStartVpnService(int requestCode);
    void logoutVOne();
    void closeService();
    void modifyPassword(String newPassword, String oldPassword);
    String getErrorInfoByCode(int code);
}

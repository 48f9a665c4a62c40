// Stand-in of the SSL VPN library: the listener of its system log.
package com.topsec.sslvpn;

public interface OnAcceptSysLogListener {
    void onAcceptSysLogInfo(int iOperationID, String strMsg, String strLevel);
}

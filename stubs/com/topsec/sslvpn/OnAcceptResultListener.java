// Stand-in of the SSL VPN library: the listener of operation results.
package com.topsec.sslvpn;

public interface OnAcceptResultListener {
    void onAcceptExecResultListener(int iOperationID, int iRetValue, Object p2, Object p3);
}

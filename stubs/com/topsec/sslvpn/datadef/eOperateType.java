// Stand-in of the SSL VPN library: the operations that its results answer, numbered from 1.
package com.topsec.sslvpn.datadef;

public enum eOperateType {
    OPERATION_GET_SERVERCFG,
    OPERATION_AUTH_LOGININFO,
    OPERATION_LOGIN_SYSTEM,
    OPERATION_START_SERVICE,
    OPERATION_LOGOUT_SYSTEM,
    OPERATION_CLOSE_SERVICE,
    OPERATION_MODIFY_PASSWORD;

    public int value() {
        return ordinal() + 1;
    }

    public static eOperateType valueOf(int value) {
        return values()[value - 1];
    }
}

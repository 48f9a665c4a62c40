// Stand-in of the SSL VPN library: the ways to log in.
package com.topsec.sslvpn.datadef;

public enum eLoginType {
    LOGIN_TYPE_CODEWORD;

    public int value() {
        return ordinal() + 1;
    }
}

// Stand-in of the SSL VPN library: the account that logs in.
package com.topsec.sslvpn.datadef;

public class BaseAccountInfo {
    public int m_iLoginType;
    public String m_strAccount;
    public String m_strLoginPasswd;
    public String m_strPackageName;
    public String m_strPhoneFeatureCode;
}

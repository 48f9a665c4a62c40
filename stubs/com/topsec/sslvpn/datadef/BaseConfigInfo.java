// Stand-in of the SSL VPN library: the gateway's settings.
package com.topsec.sslvpn.datadef;

public class BaseConfigInfo {
    public boolean m_blAutoReConnect;
    public int m_iRetryCount;
    public int m_iTimeOut;
    public String m_strVPNIP;
    public int m_iServerPort;
    public int m_iEnableModule;
}

// Stand-in of the SSL VPN library: the code that tells this device apart.
package com.topsec.sslvpn.util;

import android.content.Context;
import android.provider.Settings;

public final class FeatureCodeHelper {
    public static String getPhoneFeatureCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

// Stand-in of the mini-program runtime: it keeps the packages released under each app id; opening one
// starts an activity intent with the app id and the extra data.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.HashSet;

import org.json.JSONObject;

public final class DCUniMPSDK {
    private static final DCUniMPSDK instance = new DCUniMPSDK();
    private final HashSet<String> released = new HashSet<>();

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        if (new File(wgtPath).isFile()) {
            released.add(appid);
            callBack.onCallBack(1, null);
        } else {
            callBack.onCallBack(-1, "no mini program package at " + wgtPath);
        }
    }

    public void openUniMP(Context context, String appid, JSONObject extraData) throws Exception {
        if (!released.contains(appid)) {
            throw new Exception("mini program " + appid + " has no released package");
        }
        Intent intent = new Intent("io.dcloud.feature.sdk.OPEN_UNIMP").putExtra("appid", appid);
        if (extraData != null) {
            intent.putExtra("extraData", extraData.toString());
        }
        context.startActivity(intent);
    }

    public interface ICallBack {
        void onCallBack(int code, Object data);
    }
}

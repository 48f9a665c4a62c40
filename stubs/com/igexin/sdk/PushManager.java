// Stand-in of the push service: it makes this install's client id and keeps it; no push server is
// reached.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public final class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
    }

    /** Null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }
}

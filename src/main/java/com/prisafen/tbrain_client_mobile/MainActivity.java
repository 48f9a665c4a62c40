/*
 * Hosts the Flutter engine and, while the engine is being configured, hands the application
 * context and this activity to VpnActuator and UniActuator before their plugins join the engine,
 * so the plugins' first calls find both set. Activity results go on to VpnActuator, with their
 * request code, only when they come back RESULT_OK.
 */
package com.prisafen.tbrain_client_mobile;

import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.a_2;

/** MainActivity */
public final class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(a_2 flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        VpnActuator.companion.attachContext(getApplicationContext(), this);
        UniActuator.companion.attachContext(getApplicationContext(), this);
        VpnActuator.companion.registerVpnPlugin(flutterEngine);
        flutterEngine.r().g(new UniSupportPlugin());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is dropped here, so VpnActuator never hears of a refused or
        // cancelled request.
        if (resultCode == RESULT_OK) {
            VpnActuator.companion.grantStartVpnService(requestCode);
        }
    }
}

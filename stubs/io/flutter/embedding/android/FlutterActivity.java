// Stand-in of the Flutter embedding: the activity that hosts the engine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

public class FlutterActivity extends Activity {
    private a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a_2();
        configureFlutterEngine(flutterEngine);
    }

    /**
     * The empty body registers no plugins, unlike Flutter's FlutterActivity, which registers the
     * generated plugins here.
     */
    public void configureFlutterEngine(a_2 flutterEngine) {
    }

    public a_2 getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}

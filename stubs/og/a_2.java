// Stand-in of the Flutter embedding: the plugin interface and its binding to an engine.
package og;

public interface a_2 {
    void onAttachedToEngine(b_2 binding);

    void onDetachedFromEngine(b_2 binding);

    /**
     * Holds only the messenger, unlike Flutter's FlutterPluginBinding, which also carries the
     * application context and the engine.
     */
    final class b_2 {
        private final tg.b_2 messenger;

        public b_2(tg.b_2 messenger) {
            this.messenger = messenger;
        }

        public tg.b_2 b() {
            return messenger;
        }
    }
}

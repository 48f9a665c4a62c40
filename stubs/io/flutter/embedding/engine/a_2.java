// Stand-in of the Flutter embedding: the engine, with one messenger and its plugins.
package io.flutter.embedding.engine;

import java.util.ArrayList;

import og.a_2.b_2;

public final class a_2 {
    private final tg.b_2 messenger = new tg.b_2();
    private final b_2 binding = new b_2(messenger);
    private final Plugins plugins = new Plugins();

    public tg.b_2 messenger() {
        return messenger;
    }

    public Plugins r() {
        return plugins;
    }

    public void destroy() {
        for (og.a_2 plugin : plugins.added) {
            plugin.onDetachedFromEngine(binding);
        }
    }

    public final class Plugins {
        private final ArrayList<og.a_2> added = new ArrayList<>();

        public void g(og.a_2 plugin) {
            // A second plugin of the same class is added again here; Flutter's registry logs a
            // warning and skips it.
            added.add(plugin);
            plugin.onAttachedToEngine(binding);
        }
    }
}

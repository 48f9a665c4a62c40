// Stand-in of the Flutter embedding: the messenger between the Dart side and the method channels.
package tg;

import java.util.HashMap;

public final class b_2 {
    private final HashMap<String, j_2.c_2> handlers = new HashMap<>();

    void setHandler(String channel, j_2.c_2 handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, i_2 call, j_2.d_2 reply) {
        j_2.c_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}

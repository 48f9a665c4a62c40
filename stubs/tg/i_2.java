// Stand-in of the Flutter embedding: a method call with its arguments.
package tg;

import java.util.Map;

public final class i_2 {
    public final String a;
    private final Object arguments;

    public i_2(String method, Object arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        // Only Map arguments are read here; Flutter's MethodCall.argument also reads a JSONObject.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}

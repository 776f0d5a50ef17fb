// Stand-in for Flutter's MethodCall.
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        // Flutter also reads JSONObject arguments, but this stub's cast rejects them.
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}

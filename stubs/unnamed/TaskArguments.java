// Stand-in for Flutter's MethodCall.
package unnamed;

import java.util.Map;

public final class TaskArguments {
    public final String method;
    public final Object arguments;

    public TaskArguments(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}

// Stand-in for the activity's fragment manager: the fragments added by tag.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FragmentFinder {
    public final Map<String, Object> added = new HashMap<>();

    public Object findFragmentByTag(String tag) {
        return added.get(tag);
    }
}

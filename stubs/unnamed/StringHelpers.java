// Stand-in for Kotlin's text functions as the app calls them; hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class StringHelpers {
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, boolean ignoreCase, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}

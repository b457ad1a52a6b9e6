/*
 * Stand-in for the navigator-name cache of androidx.navigation.NavigatorProvider (a private
 * static field): navigator class -> its @Navigator.Name value.
 */
package n1;

import java.util.LinkedHashMap;

public final class x0_2 {

    public static final LinkedHashMap b = new LinkedHashMap();

    private x0_2() {
    }
}

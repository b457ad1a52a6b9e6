/*
 * Stand-in for the navigator-name cache of androidx.navigation.NavigatorProvider (a private
 * static field): navigator class -> its @Navigator.Name value.
 */
package app;

import java.util.LinkedHashMap;

public final class NavigatorNames {

    public static final LinkedHashMap names = new LinkedHashMap();

    private NavigatorNames() {
    }
}

/*
 * Orders strings by a rule chosen with kind: kind 6 ignores case, and every other kind uses
 * String.compareTo.
 */
package in.weltatia.app.bulksms;

import java.util.Comparator;

/**
 * Comparators, chosen by kind.
 */
public final class NameComparator implements Comparator<String> {

    public final int kind;

    public NameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(String first, String second) {
        switch (kind) {
            case 6:
                // File chooser entries by name, ignoring case; ".." sorts before any name that
                // starts with a letter or digit.
                return first.compareToIgnoreCase(second);
            default:
                // Case-sensitive order by character code: uppercase sorts before lowercase, so
                // "Zeta" comes before "alpha".
                return first.compareTo(second);
        }
    }
}

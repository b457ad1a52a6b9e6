package j0;

import java.util.Comparator;

/**
 * Comparators, chosen by kind.
 */
public final class b_2 implements Comparator<String> {

    public final int kind;

    public b_2(int kind) {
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
                return first.compareTo(second);
        }
    }
}

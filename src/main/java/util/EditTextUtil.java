/*
 * Static string helpers for the forms: trimmed EditText input and plain concatenation. The private
 * constructor keeps the class from being instantiated.
 */
package util;

import android.widget.EditText;

/**
 * Small text helpers shared by the forms.
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    /** The field's text without surrounding spaces. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Same trimmed result as getText under a second name.
     */
    public static String textOf(EditText editText) {
        return getText(editText);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }
}

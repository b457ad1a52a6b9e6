/*
 * Stand-in for an AutoValue key-value class of a library not on the class path (a custom
 * attribute of a crash report): the value MultiTypeHolder.buildEntry builds.
 */
package model;

public final class KeyValue {

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

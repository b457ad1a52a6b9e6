/*
 * Stand-in for an internal value type of Google's measurement library's script engine (not on
 * the class path); the code only passes it on.
 */
package scope;

public interface ScopeValue {
}

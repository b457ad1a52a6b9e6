/*
 * Stand-in for a component type of an unidentified library (the first value a generated
 * Dagger factory in MultiTypeHolder hands to ProvidedPair); it has no members the code calls.
 */
package core;

public interface ProvidedValue {
}

/*
 * Stand-in for a source type of an unidentified library (MultiTypeHolder kind 21); the code only
 * keeps it.
 */
package registry;

public interface RegistrySource {
}

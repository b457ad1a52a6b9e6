package app.inject;

/**
 * Marker subtype of javax.inject.Provider with no members of its own.
 */
public interface InstanceProvider extends javax.inject.Provider {
}

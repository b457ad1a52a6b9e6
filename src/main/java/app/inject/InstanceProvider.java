package app.inject;

/**
 * Marker subtype of ec.a_2 with no members of its own.
 */
public interface InstanceProvider extends ec.a_2 {
}

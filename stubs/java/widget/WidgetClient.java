/*
 * Stand-in for a client type of an unidentified library (MultiTypeHolder kind 24); the code only
 * passes it on.
 */
package widget;

public class WidgetClient {
}

/*
 * A holder for one shared instance; volatile makes an instance, once published, visible to every
 * thread.
 */
package in.weltatia.app.bulksms;

/**
 * The screenshot helper the QR share uses through its single instance; SettingsClickListener
 * creates the instance (double-checked) and does the capture itself.
 */
public final class ShareImageHelper {
    public static volatile ShareImageHelper instance;
}

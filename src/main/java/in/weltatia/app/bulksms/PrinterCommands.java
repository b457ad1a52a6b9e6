package in.weltatia.app.bulksms;

/**
 * This class have basic commands for printers.
 */


public abstract class PrinterCommands {

    /**
     * In the ESC/POS printer standard, ESC 'a' with n = 1 selects centred text, and 0x0A feeds one
     * line.
     */
    public static final byte[] ESC_ALIGN_CENTER = new byte[]{0x1B, 'a', 0x01};
    public static final byte[] LINE_FEED = new byte[]{0x0A};
}

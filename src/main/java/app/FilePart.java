/*
 * Pairs a file name with its bytes for one multipart file field.
 */
package app;

public final class FilePart {
    public final String fileName;
    public final byte[] data;

    public FilePart(String fileName, byte[] data) {
        this.fileName = fileName;
        this.data = data;
    }
}

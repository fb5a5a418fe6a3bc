/*
 * An unchecked Error subclass that only carries a message.
 */
package unnamed;

public final class CameraFault extends Error {
    public CameraFault(String msg) {
        super(msg);
    }
}

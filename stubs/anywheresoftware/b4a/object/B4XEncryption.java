package anywheresoftware.b4a.object;

/**
 * Stand-in for the encryption library. The app's decryptstring exists to hide strings from a
 * reader, so no decoder is written for it: Decrypt always refuses.
 */
public class B4XEncryption {
    public byte[] Decrypt(byte[] data, String password) {
        throw new UnsupportedOperationException("decryption is not available in this build");
    }
}

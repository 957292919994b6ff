/*
 * Encrypts and decrypts strings with a cipher whose transformation, algorithm name and key
 * material all come from native methods in the "coreutils" library, loaded when the class
 * initializes. Both directions build the same setup: the SHA-256 digest of the KS() string is the
 * key, and the first 16 bytes of that same string are the IV. Ciphertext travels as an uppercase
 * hex string, which decrypt parses back into bytes. Any exception is printed and turned into a
 * null result. The other public methods return the native strings directly.
 */
package com.lorratix.coreutils.utils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AESNameEncryption {
    static {
        // Must run before any native method below is called; if the library cannot be loaded,
        // class initialization fails.
        System.loadLibrary("coreutils");
    }

    public static String decrypt(String encrypted) {
        try {
            byte[] encryptedBytes;
            String key;

            // Create Cipher instance
            Cipher cipher = Cipher.getInstance(transform());

            // Get Key and hash it
            key = KS();

            byte[] keyBytes = null;
            try {
                // SHA-256 always yields 32 bytes, so the key length does not depend on how long
                // the KS() string is.
                keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algo());
            // Arrays.copyOf cuts longer arrays to 16 bytes and pads shorter ones with zeros;
            // encrypt builds the identical IV, so the two must stay in step.
            byte[] keyBytes16 = Arrays.copyOf(KS().getBytes(), 16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(keyBytes16);
            cipher.init(Cipher.DECRYPT_MODE, secretKey,ivParameterSpec);

            // Convert hex encrypted String into bytes
            int len = encrypted.length();
            encryptedBytes = new byte[len / 2];
            // Each pair of hex characters becomes one byte, e.g. "3F" gives 3*16+15 = 63; an
            // odd-length input makes charAt(i + 1) throw, which ends in a null result.
            for (int i = 0; i < len; i += 2) {
                encryptedBytes[i / 2] = (byte) ((Character.digit(encrypted.charAt(i), 16) << 4) + Character.digit(encrypted.charAt(i + 1), 16));
            }

            // Decrypt encrypted Bytes
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // Convert decrypted Bytes into String
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String decrypted) {
        try {
            byte[] encryptedBytes;
            String key;
            
            // Create Cipher instance
            Cipher cipher = Cipher.getInstance(transform());

            // Get Key and hash it
            key = KS();
            byte[] keyBytes = null;
            try {
                keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algo());
            byte[] keyBytes16 = Arrays.copyOf(KS().getBytes(), 16);
            IvParameterSpec ivParam = new IvParameterSpec(keyBytes16);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,ivParam);

            // Encrypt String to bytes
            encryptedBytes = cipher.doFinal(decrypted.getBytes());
            StringBuilder encryptedString = new StringBuilder();
            for (byte b : encryptedBytes) {
                // %02X keeps leading zeros so every byte is exactly two characters, e.g. 10
                // becomes "0A" and -1 becomes "FF", matching the pairs decrypt reads.
                encryptedString.append(String.format("%02X", b));
            }

            // Return encrypted Bytes as a hex String
            return encryptedString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * @return joined key components.
     */
    public static String getKey() {
        return ddd() + aP();
    }

    /**
     * @return key component.
     */
    public static String getDerivedKey() {
        return ddd();
    }

    /**
     * fetches the encryption passphrase.
     * @return {@link String} symmetric encryption key.
     */
    public static String getPassphrase(){
        return KS();
    }

    private static native String KS();
    private static native String aP();
    private static native String algo();
    private static native String ddd();

    private static native String transform();

    // SplashScreen's base URL and config path, hidden in the same library.
    public static native String c();
    public static native String e();
}

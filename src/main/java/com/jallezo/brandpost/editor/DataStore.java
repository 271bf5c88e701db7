/*
 * Encrypts strings to hex text and decrypts hex text back to bytes with AES in CBC mode, taking
 * both the IV and the key from the string AppHelper.getSignatureSha1 returns for the context.
 * Input to encrypt is space-padded to a multiple of 16 characters, encrypted, then hex-encoded by
 * bytesToHex; decrypt reverses the hex step with hexToBytes. The iv, key and cipher fields are
 * shared: the constructor fills them, encrypt rebuilds them, and decrypt uses whatever they hold.
 */
package com.jallezo.brandpost.editor;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataStore {
    public Context context;
    public IvParameterSpec iv;
    public Cipher cipher;

    public SecretKeySpec key;

    public DataStore(Context context) {
        this.context = context;

        // IV from the first 16 characters, key from the next 16
        iv = new IvParameterSpec(AppHelper.getSignatureSha1(context)
                .substring(0, Math.min(AppHelper.getSignatureSha1(context).length(), 16)).getBytes());

        key = new SecretKeySpec(AppHelper.getSignatureSha1(context)
                .substring(16, Math.min(AppHelper.getSignatureSha1(context).length(), 32)).getBytes(), "AES");

        // If no cipher is obtained here, cipher stays null and decrypt fails until encrypt has run
        // and assigned a new one.
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String padToBlockSize(String str) {
        int blockSize = 16;

        // Always adds between 1 and 16 spaces. A 20-character string gets 12 (total 32), and a
        // 16-character string gets a full extra 16.
        int count = blockSize - (str.length() % blockSize);

        for (int i = 0; i < count; i++)
            str += " ";

        return str;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return null;

        String hs = "";
        String stmp = "";

        for (int n = 0; n < bytes.length; n++) {
            // Masking with 0xFF maps a signed byte to 0 to 255, so -1 becomes "ff". A single digit
            // gets a leading zero, so 10 becomes "0a".
            stmp = (java.lang.Integer.toHexString(bytes[n] & 0XFF));

            hs += ((stmp.length() == 1) ? "0" + stmp : stmp);
        }

        return hs;
    }

    public static byte[] hexToBytes(String str) {
        if (str == null)
            return null;

        if (str.length() < 2)
            return null;

        // Reads two hex digits per byte. With an odd length the last character is ignored, so
        // "abc" yields the single byte 0xab.
        int len = str.length() / 2;
        byte[] buffer = new byte[len];

        for (int i = 0; i < len; i++)
            buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);

        return buffer;
    }

    // Encrypt
    public String encrypt(String text) throws Exception {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");

        try {
            iv = new IvParameterSpec(AppHelper.getSignatureSha1(context)
                    .substring(0, Math.min(AppHelper.getSignatureSha1(context).length(), 16)).getBytes());

            key = new SecretKeySpec(AppHelper.getSignatureSha1(context)
                    .substring(16, Math.min(AppHelper.getSignatureSha1(context).length(), 32)).getBytes(), "AES");

            cipher = Cipher.getInstance("AES/CBC/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] encrypted = cipher.doFinal(padToBlockSize(text).getBytes());

            return bytesToHex(encrypted);
        } catch (Exception ex) {
            throw new Exception("[encrypt] " + ex.getMessage());
        }
    }

    // Decrypt
    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0)
            throw new Exception("Empty string");

        try {
            // Uses the fields as last set. The result keeps the trailing spaces added by
            // padToBlockSize, because this cipher mode strips no padding.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            byte[] decrypted = cipher.doFinal(hexToBytes(code));

            return decrypted;
        } catch (Exception ex) {
            throw new Exception("[decrypt] " + ex.getMessage());
        }
    }
}

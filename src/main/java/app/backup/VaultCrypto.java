/*
 * Encrypts and decrypts byte arrays with a single AES key kept in the Android keystore under the
 * alias antipinjol_vault. encrypt and decrypt both fetch the key through getOrCreateKey on every
 * call, and that method creates the 256-bit key the first time it is needed. decrypt recognises
 * its own output by the APV1 header and passes any other input through, so callers can give it
 * data that may or may not have been encrypted.
 */
package app.backup;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

// Encrypted layout: HEADER, 12-byte IV, AES-GCM ciphertext with tag.
public abstract class VaultCrypto {
    /**
     * Its length, 4 bytes, is the offset where the IV begins in both encrypt and decrypt.
     */
    public static final byte[] HEADER;

    static {
        byte[] bytes = "APV1".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        HEADER = bytes;
    }

    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before getEntry is called; AndroidKeyStore accepts null
        // because it needs neither a stream nor a password.
        keyStore.load(null);
        Object matchingEntry = null;
        KeyStore.Entry entry = keyStore.getEntry("antipinjol_vault", null);
        // An entry under the alias that is not a secret-key entry is treated like a missing one
        // and falls through to key generation.
        if (entry instanceof KeyStore.SecretKeyEntry) {
            matchingEntry = entry;
        }
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) matchingEntry;
        if (secretKeyEntry != null) {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secretKey, "getSecretKey(...)");
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // GCM with no padding must match the cipher string used in encrypt and decrypt.
        keyGenerator.init(new KeyGenParameterSpec.Builder("antipinjol_vault", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
        // In AndroidKeyStore, generateKey also stores the key under the alias, so later calls find
        // it through getEntry instead of making another.
        SecretKey newKey = keyGenerator.generateKey();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newKey, "generateKey(...)");
        return newKey;
    }

    // Data without the header is returned unchanged.
    public static byte[] decrypt(byte[] data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Real output is never this short: HEADER, IV and the 16-byte tag already come to 4 + 12 +
        // 16 = 32 bytes for an empty input, so an APV1-prefixed array of 16 bytes or fewer is
        // returned untouched.
        if (data.length <= HEADER.length + 12 || !Arrays.equals(Arrays.copyOfRange(data, 0, HEADER.length), HEADER)) {
            return data;
        }
        // The IV occupies bytes 4 to 15, directly after the header.
        byte[] iv = Arrays.copyOfRange(data, HEADER.length, HEADER.length + 12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must match the default used when encrypting.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new GCMParameterSpec(128, iv));
        // doFinal checks the tag and throws AEADBadTagException, a BadPaddingException, when the
        // bytes were altered or the key differs from the one that encrypted them.
        byte[] plain = cipher.doFinal(Arrays.copyOfRange(data, HEADER.length + 12, data.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plain, "doFinal(...)");
        return plain;
    }

    public static byte[] encrypt(byte[] data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The keystore picks a fresh IV, so each output differs even for the same input.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        byte[] iv = cipher.getIV();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");
        byte[] headerAndIv = kotlin.collections.ArraysKt.plus(HEADER, iv);
        byte[] ciphertext = cipher.doFinal(data);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ciphertext, "doFinal(...)");
        // A 10-byte input yields 4 header bytes, a 12-byte IV and 26 bytes of ciphertext with tag,
        // 42 bytes in total.
        return kotlin.collections.ArraysKt.plus(headerAndIv, ciphertext);
    }
}

package app.backup;

import android.security.keystore.KeyGenParameterSpec;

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
    public static final byte[] HEADER;

    static {
        byte[] bytes = "APV1".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        HEADER = bytes;
    }

    /**
     * Reuses the keystore alias if it holds a secret key and otherwise generates one. A non-secret
     * entry under the alias is treated as absent.
     */
    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load((KeyStore.LoadStoreParameter) null);
        Object obj = null;
        KeyStore.Entry entry = instance.getEntry("antipinjol_vault", (KeyStore.ProtectionParameter) null);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            obj = entry;
        }
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) obj;
        if (secretKeyEntry != null) {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secretKey, "getSecretKey(...)");
            return secretKey;
        }
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is encrypt plus decrypt. GCM with no padding must match the cipher string used
        // in encrypt and decrypt.
        instance2.init(new KeyGenParameterSpec.Builder("antipinjol_vault", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
        SecretKey generateKey = instance2.generateKey();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(generateKey, "generateKey(...)");
        return generateKey;
    }

    // Data without the header is returned unchanged.
    public static byte[] decrypt(byte[] bArr) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Input no longer than header plus IV, or without the header, is returned as is. A header
        // with a bad tag instead throws from doFinal.
        if (bArr.length <= HEADER.length + 12 || !Arrays.equals(Arrays.copyOfRange(bArr, 0, HEADER.length), HEADER)) {
            return bArr;
        }
        byte[] iv = Arrays.copyOfRange(bArr, HEADER.length, HEADER.length + 12);
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is decrypt. The 128-bit tag length must match the default used when encrypting.
        instance.init(2, getOrCreateKey(), new GCMParameterSpec(128, iv));
        byte[] copyOfRange = Arrays.copyOfRange(bArr, HEADER.length + 12, bArr.length);
        byte[] doFinal = instance.doFinal(copyOfRange);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
        return doFinal;
    }

    public static byte[] encrypt(byte[] bArr) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is encrypt. The keystore picks a fresh IV, so each output differs even for the
        // same input.
        instance.init(1, getOrCreateKey());
        byte[] iv = instance.getIV();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");
        // The output is header, IV, then ciphertext with tag, the layout decrypt parses.
        byte[] concat = kotlin.collections.ArraysKt.plus(HEADER, iv);
        byte[] doFinal = instance.doFinal(bArr);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
        return kotlin.collections.ArraysKt.plus(concat, doFinal);
    }
}

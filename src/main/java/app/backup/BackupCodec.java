/*
 * Writes and reads a password-encrypted backup. createBackup gathers typed SharedPreferences
 * entries, the whitelisted engine data files and the held-item records into one JSON object. It
 * encrypts that JSON with AES-GCM under a PBKDF2 key and prefixes a header of magic bytes, a
 * version byte, the salt and the IV. restoreBackup checks the header, derives the same key from
 * the stored salt, decrypts and verifies the tag, and then overwrites the preferences, the data
 * files and the held store. It returns a summary of counts.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;

import app.errors.Failure;
import app.guard.ui.BiometricCallbackBase;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.wa.AppStore;
import id.zalrolin.app.wa.WaEngineService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ekspor/impor cadangan terenkripsi: SharedPreferences terpilih, berkas data
 * mesin, dan catatan bukti, dibungkus AES-GCM dengan kunci dari kata sandi (PBKDF2).
 */
public abstract class BackupCodec {

    /**
     * Written as the header's version byte; restore accepts only the value 1.
     */
    private static final int BUILD = 1;
    /**
     * Create and restore must use the same PBKDF2 iteration count, otherwise the derived key
     * differs and decryption fails the tag check.
     */
    private static final int ITER = 150_000;

    /** Preferensi yang ikut dicadangkan. */
    public static final List<String> prefFileNames = y2.j_2.L(new String[]{"antipinjol", "notif_filter", "held"});

    /** Berkas di dalam direktori mesin yang ikut dicadangkan/dipulihkan. */
    public static final List<String> dataFileNames = y2.j_2.L(new String[]{"keywords.json", "whitelist.json", "blocked.json", "suspicious_numbers.json", "state.json", "blacklist.json"});

    /**
     * Output layout is MAGIC, then one version byte, a 16-byte salt, a 12-byte IV, and then the
     * ciphertext, which ends with the 16-byte GCM tag.
     */
    public static byte[] createBackup(Context c, char[] pass) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject root = new JSONObject().put("app", "zalrolin").put("version", BUILD).put("createdAt", System.currentTimeMillis());
        JSONObject prefs = new JSONObject();
        for (String ks : prefFileNames) {
            SharedPreferences sp = c.getSharedPreferences(ks, 0);
            JSONObject map = new JSONObject();
            for (Map.Entry<String, ?> en : sp.getAll().entrySet()) {
                String tag = null;
                Object v = en.getValue();
                // Each value is stored with a one-letter type tag so restore can call the matching
                // typed put method.
                if (v instanceof Boolean) tag = "b";
                else if (v instanceof Integer) tag = "i";
                else if (v instanceof Long) tag = "l";
                else if (v instanceof Float) tag = "f";
                else if (v instanceof String) tag = "s";
                // Values of any other type (for example string sets) are left out of the backup.
                if (tag == null) continue;
                map.put(en.getKey(), new JSONObject().put("t", tag).put("v", v));
            }
            prefs.put(ks, map);
        }
        root.put("prefs", prefs);
        JSONObject eng = new JSONObject();
        // triggers WaEngineService class initialization
        int engineState = WaEngineService.state;
        File dir = new File(I0.g_2.h(c), "data");
        for (String name : dataFileNames) {
            File f = new File(dir, name);
            // Data files that are absent are skipped, so the "engine" object holds only the files
            // that exist.
            if (f.exists()) {
                String text;
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(f), T2.a_2.a)) {
                    text = o0.c_2.G(reader);
                }
                eng.put(name, text);
            }
        }
        root.put("engine", eng);
        JSONArray heldArr = new JSONArray();
        for (HeldItem h : new HeldStore(c).load()) heldArr.put(h.toJson());
        root.put("held", heldArr);
        byte[] plain = root.toString().getBytes(T2.a_2.a);

        SecureRandom r = new SecureRandom();
        // A fresh random salt and IV for each backup mean the same password gives a different key
        // and ciphertext every time.
        byte[] salt = new byte[16]; r.nextBytes(salt);
        byte[] iv = new byte[12]; r.nextBytes(iv);
        Cipher ci = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(pass, salt, ITER, 256)).getEncoded();
        // Mode 1 is Cipher.ENCRYPT_MODE, and a 128-bit tag makes doFinal append 16 tag bytes to
        // the output.
        ci.init(1, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] header = y2.j_2.a0(y2.j_2.a0(y2.j_2.a0(ChainHash.MAGIC, new byte[]{BUILD}), salt), iv);
        return y2.j_2.a0(header, ci.doFinal(plain));
    }

    /** @return ringkasan pemulihan; melempar Failure bila kata sandi salah atau berkas tidak valid. */
    public static String restoreBackup(Context c, byte[] blob, char[] pass) throws Failure, IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // The minimum length is the magic bytes plus 1 version byte, 16 salt bytes, 12 IV bytes
        // and the 16-byte tag, so an empty payload still passes. With an m-byte MAGIC, the salt is
        // read from m+1 to m+17 and the IV from m+17 to m+29.
        if (blob.length < ChainHash.MAGIC.length + 1 + 16 + 12 + 16 || !Arrays.equals(y2.j_2.S(blob, 0, ChainHash.MAGIC.length), ChainHash.MAGIC) || blob[ChainHash.MAGIC.length] != 1)
            throw new Failure();
        byte[] salt = y2.j_2.S(blob, ChainHash.MAGIC.length + 1, ChainHash.MAGIC.length + 17);
        byte[] iv  = y2.j_2.S(blob, ChainHash.MAGIC.length + 17, ChainHash.MAGIC.length + 29);
        Cipher ci = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(pass, salt, ITER, 256)).getEncoded();
        // Mode 2 is Cipher.DECRYPT_MODE, and the tag is checked in doFinal before any plaintext is
        // returned.
        ci.init(2, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] plain;
        try {
            plain = ci.doFinal(y2.j_2.S(blob, ChainHash.MAGIC.length + 29, blob.length));
        } catch (AEADBadTagException e) {
            // A wrong password and a corrupted file both fail the GCM tag check, so they produce
            // the same message.
            throw new Failure("Kata sandi salah atau berkas rusak");
        }
        JSONObject root = new JSONObject(new String(plain, T2.a_2.a));
        // Payloads whose "app" field is either of the two listed names are accepted.
        if (!v.f_2.G(new String[]{"zalrolin", "antipinjol"}).contains(root.optString("app"))) throw new Failure();

        JSONObject prefs = root.optJSONObject("prefs");
        if (prefs == null) prefs = new JSONObject();
        for (String ks : prefFileNames) {
            JSONObject map = prefs.optJSONObject(ks);
            if (map == null) continue;
            // Each preference file present in the backup is cleared before it is refilled, so keys
            // missing from the backup are lost, while files missing from the backup are left
            // untouched.
            SharedPreferences.Editor ed = c.getSharedPreferences(ks, 0).edit().clear();
            Iterator<String> it = map.keys();
            while (it.hasNext()) {
                String k = it.next(); JSONObject o = map.getJSONObject(k);
                String t = o.getString("t");
                if (t == null) continue;
                switch (t) {
                    case "b": ed.putBoolean(k, o.getBoolean("v")); break;
                    case "i": ed.putInt(k, o.getInt("v")); break;
                    case "l": ed.putLong(k, o.getLong("v")); break;
                    case "f": ed.putFloat(k, (float) o.getDouble("v")); break;
                    case "s": ed.putString(k, o.getString("v")); break;
                    // Entries with an unknown type tag are dropped without error.
                    default: break;
                }
            }
            // commit writes synchronously, so the preferences are on disk before the data files
            // and the held store are restored.
            ed.commit();
        }
        int words = 0;
        JSONObject eng = root.optJSONObject("engine");
        if (eng == null) eng = new JSONObject();
        // triggers WaEngineService class initialization
        int engineState = WaEngineService.state;
        File dir = new File(I0.g_2.h(c), "data"); dir.mkdirs();
        Iterator<String> it = eng.keys();
        while (it.hasNext()) {
            String name = (String) it.next();
            // Only names on dataFileNames are written, so other keys in "engine" cannot create
            // files. words counts the files written.
            if (dataFileNames.contains(name)) {
                File f = new File(dir, name);
                String text = eng.getString(name);
                try (FileOutputStream out = new FileOutputStream(f)) {
                    a.a_2.b0(out, text, T2.a_2.a);
                }
                words++;
            }
        }
        JSONArray held = root.optJSONArray("held");
        if (held == null) held = new JSONArray();
        List<HeldItem> hs = new ArrayList<>(held.length());
        for (int i = 0; i < held.length(); i++) hs.add(GuardScreens.parseMessage(held.getJSONObject(i)));
        // Held items are saved sorted by TimeComparator mode 1, with the newest first.
        new HeldStore(c).save(y2.k_2.U(hs, new TimeComparator(1)));
        // The AppStore is built after the files are written, so the blocked and allowed counts in
        // the summary reflect the restored data.
        AppStore st = new AppStore(c, 1);
        BiometricCallbackBase.refresh(c);
        return Translations.format("{0} nomor blokir, {1} nomor izin, {2} berkas mesin, {3} catatan bukti", new Object[]{st.blockedNumbers().size(), st.allowedNumbers().size(), words, hs.size()});
    }
}

package id.zalrolin.app

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Enkripsi cadangan: PBKDF2-HMAC-SHA256 → AES-256-GCM dengan format ber-versi.
 * Kata sandi di-stretch dengan PBKDF2 (150k iterasi).
 *   [4B "APBK"] [1B versi] [salt 16] [nonce 12] [ciphertext + tag GCM]
 */
object Crypto {
    private val MAGIC = "APBK".toByteArray(Charsets.US_ASCII)
    private const val VERSION: Byte = 1
    private const val SALT = 16
    private const val IV = 12
    private const val ITER = 150_000

    /**
     * Salt is fresh per file, so the same password derives a different AES key for every backup.
     */
    private fun key(password: CharArray, salt: ByteArray): SecretKeySpec {
        // 256 is the key length in bits, giving AES-256; ITER must match between encrypt and
        // decrypt or every old backup reports WrongPassword.
        val spec = PBEKeySpec(password, salt, ITER, 256)
        val f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        return SecretKeySpec(f.generateSecret(spec).encoded, "AES")
    }

    /** Bungkus plaintext dengan kata sandi. */
    fun encrypt(plain: ByteArray, password: CharArray): ByteArray {
        val rnd = SecureRandom()
        val salt = ByteArray(SALT).also(rnd::nextBytes)
        // A new random 12-byte nonce per encryption; GCM must never reuse a nonce with the same
        // key.
        val iv = ByteArray(IV).also(rnd::nextBytes)
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.ENCRYPT_MODE, key(password, salt), GCMParameterSpec(128, iv))
        val ct = c.doFinal(plain)
        // Layout offsets here must stay in sync with the copyOfRange slices in decrypt.
        return MAGIC + byteArrayOf(VERSION) + salt + iv + ct
    }

    class BadFormat : Exception("Bukan berkas cadangan Zalrolin")
    class WrongPassword : Exception("Kata sandi salah atau berkas rusak")

    /** Buka cadangan. Tag GCM memvalidasi kata sandi. */
    fun decrypt(data: ByteArray, password: CharArray): ByteArray {
        /**
         * Minimum length is 4 magic + 1 version + 16 salt + 12 IV + 16 tag = 49 bytes; anything
         * shorter cannot hold even an empty ciphertext.
         */
        if (data.size < 4 + 1 + SALT + IV + 16 || !data.copyOfRange(0, 4).contentEquals(MAGIC) || data[4] != VERSION)
            throw BadFormat()
        val salt = data.copyOfRange(5, 5 + SALT)
        val iv = data.copyOfRange(5 + SALT, 5 + SALT + IV)
        val ct = data.copyOfRange(5 + SALT + IV, data.size)
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.DECRYPT_MODE, key(password, salt), GCMParameterSpec(128, iv))
        /**
         * A wrong password and a corrupted file both fail the tag check and cannot be told apart.
         */
        return try { c.doFinal(ct) } catch (_: AEADBadTagException) { throw WrongPassword() }
    }

    // --- Log audit ber-rantai hash -------------------------------------------

    /** sha256 heksadesimal huruf kecil dari teks UTF-8. */
    fun sha256Hex(s: String): String {
        val d = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
        return d.joinToString("") { "%02x".format(it) }
    }

    /** Tautan baru rantai audit: sha256(prev + "|" + kanonik). */
    fun chain(prev: String, canonical: String): String = sha256Hex("$prev|$canonical")
}

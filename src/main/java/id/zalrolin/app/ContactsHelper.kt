package id.zalrolin.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract

/** Deteksi SMS dari kontak yang disimpan, agar pesan dari kontak tak dijaring. */
object ContactsHelper {
    fun hasPermission(ctx: Context): Boolean =
        ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /** Nama kontak tersimpan untuk nomor pengirim, atau null bila tidak dikenal/izin kurang. */
    fun name(ctx: Context, rawNumber: String?): String? {
        // Lookup is skipped without READ_CONTACTS because the query would throw.
        if (rawNumber.isNullOrBlank() || !hasPermission(ctx)) return null
        val uri = android.net.Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            android.net.Uri.encode(rawNumber)
        )
        return try {
            // Only the first matching row's name is returned when several contacts share the
            // number.
            ctx.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: Exception) { null }
    }

    /** Nomor pengirim tersimpan di kontak perangkat = percakapan asli (dilewati filter). */
    fun isContact(ctx: Context, rawNumber: String?): Boolean {
        // Inverse of name(): on blank number, missing permission or a query error the sender
        // counts as a contact, so the message is let through rather than filtered.
        if (rawNumber.isNullOrBlank() || !hasPermission(ctx)) return true // tanpa izin: aman, jangan filter
        val uri = android.net.Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            android.net.Uri.encode(rawNumber)
        )
        return try {
            // A null cursor yields false, meaning not a contact, unlike the exception path which
            // yields true.
            ctx.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup._ID), null, null, null)
                ?.use { it.count > 0 } ?: false
        } catch (e: Exception) { true }
    }
}

package id.zalrolin.app

/**
 * Kategori analisis (engine) dipetakan ke lima grup ikhtisar:
 * collection/promo/link/payment/apk.
 */
object CategoryGroups {
    /**
     * These strings double as preference key suffixes ("action_<group>"), so renaming one orphans
     * its stored action.
     */
    const val COLLECTION = "collection"
    const val PROMO = "promo"
    const val LINK = "link"
    const val PAYMENT = "payment"
    const val APK = "apk"
    /**
     * Only the legacy flat action key uses this; it is not a group in ALL and of() never returns
     * it.
     */
    const val LEGACY_SCAM = "scam"

    /** Urutan tampilan ikhtisar. */
    val ALL = listOf(COLLECTION, PROMO, LINK, PAYMENT, APK)

    /** Nama Indonesia tiap grup. */
    val LABELS = mapOf(
        COLLECTION to "Pelecehan dan penagihan",
        PROMO to "Promosi pinjol dan judi",
        LINK to "Tautan phishing",
        PAYMENT to "Penipuan pembayaran",
        APK to "APK berbahaya"
    )

    /** Grup untuk satu pesan, dari kategori analisisnya. */
    fun of(categories: List<String>): String = when {
        "APK" in categories -> APK
        else -> when (categories.firstOrNull()) {
            "THREAT", "HARASSMENT", "COLLECTION", "CONTACT_REQUEST", "DEBT_COLLECTOR",
            "PERSONAL_DATA", "URGENCY" -> COLLECTION

            "PHISHING", "LINK", "SHORTLINK", "STORE_LINK", "PINJOL_DOMAIN", "WA_LINK" -> LINK
            "JOB_SCAM", "ACCOUNT", "PAYMENT", "SCAM", "MONEY", "PHONE_IN_TEXT", "TRANSFER" -> PAYMENT
            "JUDI", "GAMBLING", "REFERRAL", "PROMO", "LOAN_GENERIC", "PINJOL_NAME" -> PROMO
            // SUSPICIOUS_SENDER/ML/USSD/OBFUSCATED/CUSTOM tidak menentukan grup sendiri:
            // grup diambil dari kategori berikutnya dalam daftar.
            "SUSPICIOUS_SENDER", "ML", "USSD", "OBFUSCATED", "CUSTOM" -> {
                // Recurses on the rest of the list, so a run of these neutral tags is
                // skipped until a deciding category appears; if the list holds only these, the
                // result is COLLECTION.
                of(categories.drop(1)).takeIf { categories.size > 1 } ?: COLLECTION
            }
            else -> COLLECTION
        }
    }
}

package id.zalrolin.app.wa

/** Kode 8 karakter → "ABCD-EFGH"; selain itu dikembalikan apa adanya. */
fun formatCode(code: String) =
    if (code.length == 8) "${code.substring(0, 4)}-${code.substring(4)}" else code

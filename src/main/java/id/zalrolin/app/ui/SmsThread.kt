package id.zalrolin.app.ui

// Satu percakapan SMS (ulir). `address` = nomor mentah; `draft` = teks yang belum terkirim.
data class SmsThread(val threadId: Long, val address: String, val draft: String = "")

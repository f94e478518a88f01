package id.zalrolin.app

/** Halaman aplikasi: None = Utama; sisanya halaman dalam. */
enum class Page { None, Blocklist, Rights, Keywords, Guide, Loans, Check }

package id.zalrolin.engine.mobile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detection engine: a rule-based Indonesian/English scam and illegal-loan text scorer, plus the
 * engine state (threshold, user keywords, category bias, number lists). Static, thread-safe API.
 * The WhatsApp connection is delegated to {@link WaLink}.
 */
public final class Mobile {
    private Mobile() {}

    private static final String VERSION = "1.0.0";
    private static final double BIAS_MIN = 0.5, BIAS_MAX = 1.5, DEFAULT_KEYWORD_WEIGHT = 15;

    /** Category code -> Indonesian label. Also the set of accepted category codes. */
    private static final Map<String, String> LABELS = new LinkedHashMap<>();

    /** One text rule: matched at most once per message. */
    private static final class Rule {
        final String cat, reason; final double weight; final Pattern p;
        Rule(String cat, double weight, String reason, Pattern p) {
            this.cat = cat; this.weight = weight; this.reason = reason; this.p = p;
        }
    }

    private static final class Keyword {
        final String term, cat; final double weight; final Pattern p;
        Keyword(String term, double weight, String cat) {
            this.term = term; this.weight = weight; this.cat = cat;
            p = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(term) + "(?![\\p{L}\\p{N}])");
        }
    }

    private static final class Hit {
        final String cat, reason; final double pts;
        Hit(String cat, String reason, double pts) { this.cat = cat; this.reason = reason; this.pts = pts; }
    }

    private static final class Result {
        final List<Hit> hits = new ArrayList<>();
        final Set<String> brands = new LinkedHashSet<>(), apkFiles = new LinkedHashSet<>();
        double score; boolean allowedSender, builtinOnly;

        List<String> categories() { // strongest category first
            final Map<String, Double> sum = new LinkedHashMap<>();
            for (Hit h : hits) { Double v = sum.get(h.cat); sum.put(h.cat, (v == null ? 0 : v) + h.pts); }
            List<String> out = new ArrayList<>(sum.keySet());
            Collections.sort(out, (a, b) -> Double.compare(sum.get(b), sum.get(a)));
            return out;
        }
    }

    private static final List<Rule> RULES = new ArrayList<>();
    private static final String[][] BRANDS = {
        {"BCA", "bca"}, {"BRI", "bri|brimo"}, {"Mandiri", "mandiri|livin"}, {"BNI", "bni"}, {"BSI", "bsi"},
        {"CIMB Niaga", "cimb"}, {"BTN", "btn"}, {"Permata", "permata ?bank|bank permata"}, {"OVO", "ovo"},
        {"GoPay", "go-?pay"}, {"ShopeePay", "shopee ?pay"}, {"LinkAja", "link ?aja"}, {"Jenius", "jenius"},
        {"DANA", "(?:saldo|akun|aplikasi|e-?wallet|top ?up) dana"}};
    private static final Pattern[] BRAND_P = new Pattern[BRANDS.length];
    private static final Pattern DANA_UPPER = Pattern.compile("\\bDANA\\b");
    /** A link in lower-case text; also how the WhatsApp link finds the links it reports. */
    static final String LINK_RE =
        "https?://\\S+|www\\.\\S+|\\b[a-z0-9-]+\\.(?:com|net|org|id|co\\.id|xyz|top|site|online|info|me|link|click|vip|app|cc|icu|shop)\\b";
    private static final Pattern APK_P = Pattern.compile("[\\p{L}\\p{N}_.()\\-]*[\\p{L}\\p{N}_)]\\.apk\\b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LEET_TOKEN = Pattern.compile("\\b(?=[a-z0-9@$]*[a-z])(?=[a-z]*[0-9@$])[a-z0-9@$]{3,}\\b");
    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+");
    private static final Map<String, Double> ML_W = new HashMap<>();

    private static void rule(String cat, double w, String reason, String re) { // whole words
        RULES.add(new Rule(cat, w, reason, Pattern.compile("\\b(?:" + re + ")\\b")));
    }

    private static void raw(String cat, double w, String reason, String re) {
        RULES.add(new Rule(cat, w, reason, Pattern.compile(re)));
    }

    static {
        String[] l = {"THREAT", "Ancaman", "HARASSMENT", "Pelecehan", "COLLECTION", "Penagihan",
            "CONTACT_REQUEST", "Minta dihubungi", "DEBT_COLLECTOR", "Penagih", "URGENCY", "Desakan",
            "PHISHING", "Phishing", "LINK", "Tautan", "SHORTLINK", "Shortlink", "STORE_LINK", "Link unduhan",
            "PINJOL_DOMAIN", "Domain pinjol", "WA_LINK", "Link WhatsApp", "ACCOUNT", "Rekening",
            "PAYMENT", "Pembayaran", "SCAM", "Penipuan", "MONEY", "Nominal", "PHONE_IN_TEXT", "Nomor telepon",
            "TRANSFER", "Penipuan pembayaran", "REFERRAL", "Referral", "PROMO", "Promosi pinjol",
            "LOAN_GENERIC", "Konteks pinjaman", "PINJOL_NAME", "Nama pinjol", "SUSPICIOUS_SENDER", "Nomor mencurigakan",
            "ML", "Model ML", "CUSTOM", "Kata kustom", "APK", "Berkas APK", "JUDI", "Judi online",
            "PERSONAL_DATA", "Data pribadi", "JOB_SCAM", "Lowongan palsu", "USSD", "Kode USSD", "OBFUSCATED", "Kata disamarkan"};
        for (int i = 0; i < l.length; i += 2) LABELS.put(l[i], l[i + 1]);

        rule("THREAT", 30, "Ancaman menyebarkan data, mempermalukan atau melapor polisi",
            "(?:di)?sebar(?:kan|in)?|viral(?:kan)?|(?:di)?permalukan|penjara|polisi|pidana|(?:di)?ancam(?:an)?|bunuh|habisi|hancur(?:kan)?|teror");
        rule("HARASSMENT", 20, "Kata kasar atau merendahkan",
            "bodoh|goblok|tolol|anjing|bangsat|brengsek|kampret|bajingan|maling|babi|(?:tidak|gak|ga) tau? malu");
        rule("COLLECTION", 20, "Bahasa penagihan utang",
            "tagihan|tunggakan|menunggak|jatuh tempo|telat bayar|keterlambatan|denda|lunasi|pelunasan|cicilan|angsuran|overdue|gagal bayar|(?:h)?utang");
        rule("CONTACT_REQUEST", 15, "Menyebut kontak, keluarga atau atasan Anda",
            "semua kontak|kontak darurat|kontak (?:anda|kamu|mu)|keluarga (?:anda|kamu|mu)|atasan (?:anda|kamu|mu)|rekan kerja|hubungi (?:kami|admin|cs)");
        rule("DEBT_COLLECTOR", 25, "Menyebut penagih / debt collector",
            "debt ?collector|dc lapangan|penagih|tim lapangan|datang ke rumah|kunjungan (?:ke )?rumah|desk ?collection");
        rule("URGENCY", 10, "Desakan waktu",
            "segera|secepatnya|sekarang juga|hari ini|batas waktu|dalam \\d+ ?jam|\\d ?x ?24 jam|terakhir|urgent");
        rule("PHISHING", 30, "Meminta verifikasi akun, OTP, PIN atau kata sandi",
            "verifikasi (?:akun|data)|akun (?:anda |kamu )?(?:akan )?(?:di)?(?:blokir|nonaktifkan|tangguhkan|suspend)|kode otp|otp|kode verifikasi|pin (?:anda|atm)|kata sandi|password|(?:perbarui|update|konfirmasi) data");
        raw("LINK", 10, "Berisi tautan", LINK_RE);
        raw("SHORTLINK", 20, "Tautan pemendek (menyembunyikan tujuan)",
            "\\b(?:bit\\.ly|s\\.id|tinyurl\\.com|cutt\\.ly|shorturl\\.at|rb\\.gy|t\\.ly|is\\.gd|ow\\.ly|tiny\\.cc|linktr\\.ee|lynk\\.id)\\b");
        raw("STORE_LINK", 10, "Tautan unduhan aplikasi/berkas",
            "play\\.google\\.com|apps\\.apple\\.com|apkpure|mediafire\\.com|drive\\.google\\.com|dropbox\\.com");
        raw("PINJOL_DOMAIN", 30, "Domain bernuansa pinjaman",
            "\\b[a-z0-9-]*(?:pinjam|pinjol|kredit|cash|loan|duit|uang|tunai|rupiah)[a-z0-9-]*\\.(?:com|net|id|co\\.id|xyz|top|site|online|app|vip|cc|icu)\\b");
        raw("WA_LINK", 15, "Tautan ajakan chat WhatsApp", "wa\\.me/|chat\\.whatsapp\\.com|api\\.whatsapp\\.com|\\bwa\\.link\\b");
        rule("ACCOUNT", 15, "Menyebut nomor rekening / virtual account", "rekening|no\\.? ?rek|rek|virtual account|va|atas nama|a\\.n");
        rule("PAYMENT", 10, "Meminta pembayaran", "bayar(?:kan)?|membayar|pembayaran|setor(?:an)?|pay ?now|payment");
        rule("SCAM", 25, "Pola penipuan hadiah / salah transfer",
            "selamat,? (?:anda|kamu) (?:mendapatkan|memenangkan|terpilih)|undian|salah (?:kirim|transfer)|minta pulsa|kirim(?:kan)? (?:pulsa|saldo)");
        rule("SCAM", 10, "Iming-iming hadiah", "hadiah|klaim|giveaway|pemenang|menang");
        raw("MONEY", 10, "Menyebut nominal uang", "\\brp\\.? ?\\d|\\bidr ?\\d|\\b\\d+(?:[.,]\\d+)? ?(?:juta|jt|ribu|rb)\\b");
        raw("PHONE_IN_TEXT", 10, "Berisi nomor telepon", "(?:\\+?62|\\b0)[ -]?8[\\d -]{7,14}\\d");
        rule("TRANSFER", 20, "Meminta transfer uang", "transfer|tf|trf|kirim uang|kirimkan (?:uang|dana)|top ?up");
        rule("REFERRAL", 10, "Kode referral / ajakan", "kode referr?al|referr?al|kode undangan|ajak teman|invite code|kode promo");
        rule("PROMO", 8, "Bahasa promosi", "promo|diskon|cashback|bonus|gratis|free|terbatas|penawaran");
        rule("LOAN_GENERIC", 15, "Tawaran atau konteks pinjaman",
            "pinjaman|pinjam uang|dana (?:cepat|tunai|darurat)|cair (?:cepat|dalam|hari ini)|pencairan|langsung cair|tanpa (?:jaminan|agunan|bi ?checking|slik)|bunga (?:rendah|ringan|0)|limit (?:pinjaman|kredit)|plafon|acc cepat");
        rule("PINJOL_NAME", 25, "Menyebut pinjol / pinjaman online",
            "pinjol|pinjaman online|pinjaman ilegal|aplikasi pinjaman|apk pinjaman|kta online");
        rule("PERSONAL_DATA", 15, "Menyebut data pribadi (KTP, KK, selfie)",
            "ktp|e-?ktp|kartu keluarga|kk|npwp|(?:foto )?selfie|data (?:pribadi|diri)|nama ibu kandung");
        rule("JOB_SCAM", 20, "Pola lowongan kerja palsu",
            "kerja (?:paruh waktu|part ?time|dari rumah|online)|part ?time|like (?:dan|&) (?:follow|subscribe)|tugas harian|komisi|gaji \\d|penghasilan tambahan");
        raw("USSD", 25, "Kode USSD (mis. pengalihan panggilan)", "[*#]{1,2}\\d{2,4}\\*[0-9*+]*#|##\\d{3}#");
        rule("JUDI", 25, "Promosi judi online",
            "slot|gacor|judi|judol|togel|casino|kasino|maxwin|scatter|jackpot|taruhan|depo|wd|rtp");

        for (int i = 0; i < BRANDS.length; i++) BRAND_P[i] = Pattern.compile("\\b(?:" + BRANDS[i][1] + ")\\b");
        // Naive weighted-token model: positive = scam evidence, negative = everyday chat.
        String[] w = {"pinjol 2.2", "sebar 2", "tagihan 1.4", "telat 1.2", "bayar 0.9", "transfer 1.1", "rek 1",
            "rekening 1", "klik 1", "link 0.8", "segera 0.8", "hadiah 1.5", "otp 2", "kontak 0.9", "ktp 1",
            "gacor 2", "slot 1.4", "apk 1.6", "denda 1.2", "cair 1.2", "bunga 0.8", "verifikasi 1.2",
            "diblokir 1.4", "admin 0.6", "promo 0.6", "limit 0.8", "dc 1", "malu 0.8", "viral 1.2",
            "makan -0.6", "nanti -0.4", "bareng -0.5", "sore -0.3", "terima -0.3", "kasih -0.3", "besok -0.3",
            "rapat -0.4", "oke -0.3", "ok -0.3", "thanks -0.4", "kabar -0.4", "jemput -0.5"};
        for (String s : w) { int sp = s.indexOf(' '); ML_W.put(s.substring(0, sp), Double.valueOf(s.substring(sp + 1))); }
    }

    // ---- state (guarded by Mobile.class) ----
    private static final WaLink WA = new WaLink();
    private static File dataDir; // <engine dir>/data, null until open() or start()
    private static double threshold = 60;
    private static boolean ml = true;
    private static String contactAction = "message";
    private static final Map<String, Keyword> KEYWORDS = new LinkedHashMap<>();
    private static final Map<String, Double> BIAS = new LinkedHashMap<>();
    private static final Set<String> ALLOWED = new LinkedHashSet<>(), SUSPICIOUS = new LinkedHashSet<>();

    // ---- analysis ----

    /** builtinOnly: ignore user keywords and category bias (used by the self-test). */
    private static synchronized Result analyze(String text, String sender, boolean flagged, boolean builtinOnly) {
        Result r = new Result();
        r.builtinOnly = builtinOnly;
        String orig = text == null ? "" : text.replaceAll("[\\u200B-\\u200D\\uFEFF]", "");
        String norm = orig.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        String deob = deobfuscate(norm);
        boolean obfuscated = false;
        for (Rule rule : RULES) {
            boolean m = rule.p.matcher(norm).find();
            if (!m && !deob.equals(norm) && rule.p.matcher(deob).find()) { m = true; obfuscated = true; }
            if (m) add(r, rule.cat, rule.reason, rule.weight);
        }
        if (!builtinOnly) for (Keyword k : KEYWORDS.values())
            if (k.p.matcher(norm).find() || k.p.matcher(deob).find())
                add(r, k.cat, "Kata kunci pengguna: \"" + k.term + "\"", k.weight);
        if (obfuscated) add(r, "OBFUSCATED", "Kata disamarkan dengan angka/simbol", 10);

        Matcher am = APK_P.matcher(orig);
        while (am.find()) r.apkFiles.add(am.group());
        if (!r.apkFiles.isEmpty()) add(r, "APK", "Mengirim berkas aplikasi (APK): " + String.join(", ", r.apkFiles), 35);

        for (int i = 0; i < BRANDS.length; i++) if (BRAND_P[i].matcher(norm).find()) r.brands.add(BRANDS[i][0]);
        if (DANA_UPPER.matcher(orig).find()) r.brands.add("DANA");
        Set<String> cats = new LinkedHashSet<>();
        for (Hit h : r.hits) cats.add(h.cat);
        if (!r.brands.isEmpty() && (cats.contains("PHISHING") || cats.contains("TRANSFER") || cats.contains("LINK") || cats.contains("ACCOUNT")))
            add(r, "SCAM", "Mencatut nama bank/e-wallet (" + String.join(", ", r.brands) + ") bersama permintaan transfer/data", 10);
        if (cats.contains("THREAT") && (cats.contains("COLLECTION") || cats.contains("PINJOL_NAME") || cats.contains("LOAN_GENERIC")))
            add(r, "DEBT_COLLECTOR", "Pola penagihan pinjol ilegal: ancaman disertai tagihan", 15);

        String who = senderDigits(sender);
        r.allowedSender = !who.isEmpty() && ALLOWED.contains(who);
        if (!r.allowedSender && (flagged || isSuspicious(who)))
            add(r, "SUSPICIOUS_SENDER", "Pengirim ada di daftar blokir / nomor mencurigakan", 20);
        if (ml && !norm.trim().isEmpty()) mlScore(r, norm);

        double s = 0;
        for (Hit h : r.hits) s += h.pts;
        r.score = Math.min(100, Math.round(s * 10) / 10.0);
        return r;
    }

    private static void add(Result r, String cat, String reason, double weight) {
        Double b = r.builtinOnly ? null : BIAS.get(cat);
        r.hits.add(new Hit(cat, reason, weight * (b == null ? 1 : b)));
    }

    /** Maps digits/symbols used as letters ("p1nj0l") back to letters, only in mixed tokens. */
    private static String deobfuscate(String s) {
        Matcher m = LEET_TOKEN.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String t = m.group().replace('0', 'o').replace('1', 'i').replace('3', 'e').replace('4', 'a')
                .replace('5', 's').replace('7', 't').replace('@', 'a').replace('$', 's');
            m.appendReplacement(sb, Matcher.quoteReplacement(t));
        }
        return m.appendTail(sb).toString();
    }

    private static void mlScore(Result r, String norm) {
        double z = -3.5;
        Set<String> seen = new LinkedHashSet<>();
        Matcher m = TOKEN.matcher(norm);
        while (m.find()) if (seen.add(m.group())) { Double w = ML_W.get(m.group()); if (w != null) z += w; }
        int bangs = 0;
        for (int i = 0; i < norm.length(); i++) if (norm.charAt(i) == '!') bangs++;
        z += 0.4 * Math.min(3, bangs);
        if (norm.matches("(?s).*\\d{8,}.*")) z += 0.6;
        if (norm.contains("http") || norm.contains("www.")) z += 0.6;
        double p = 1 / (1 + Math.exp(-z));
        if (p >= 0.6) add(r, "ML", String.format(Locale.ROOT, "Model statistik: pola mirip pesan penipuan (%.0f%%)", p * 100), Math.round(15 * p));
    }

    public static String analyzeJSON(String text, String sender, boolean flagged) {
        JSONObject o = new JSONObject();
        try {
            Result r = analyze(text, sender, flagged, false);
            double t = threshold();
            o.put("detected", r.score >= t && !r.allowedSender);
            o.put("apk", !r.apkFiles.isEmpty());
            o.put("score", r.score);
            o.put("threshold", t);
            o.put("categories", new JSONArray(r.categories()));
            JSONArray reasons = new JSONArray();
            for (Hit h : r.hits) reasons.put(h.reason);
            if (r.allowedSender) reasons.put("Pengirim ada di daftar nomor yang diizinkan");
            o.put("reasons", reasons);
            o.put("brands", new JSONArray(r.brands));
            o.put("apkFiles", new JSONArray(r.apkFiles));
        } catch (Exception e) {
            try {
                o = new JSONObject();
                o.put("detected", false).put("apk", false).put("score", 0).put("threshold", threshold());
                o.put("error", String.valueOf(e.getMessage()));
            } catch (Exception ignored) { return "{\"detected\":false,\"error\":\"analysis failed\"}"; }
        }
        return o.toString();
    }

    public static String analyzeText(String text) {
        Result r = analyze(text, "", false, false);
        double t = threshold();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.ROOT, "Skor %.0f dari 100 (ambang %.0f): %s\n", r.score, t,
            r.score >= t ? "TERDETEKSI sebagai spam/penipuan" : "aman"));
        if (r.hits.isEmpty()) return sb.append("Tidak ada pola mencurigakan.").toString();
        sb.append("Kategori: ").append(String.join(", ", r.categories())).append('\n');
        if (!r.brands.isEmpty()) sb.append("Merek disebut: ").append(String.join(", ", r.brands)).append('\n');
        if (!r.apkFiles.isEmpty()) sb.append("Berkas APK: ").append(String.join(", ", r.apkFiles)).append('\n');
        sb.append("Alasan:");
        for (Hit h : r.hits) sb.append(String.format(Locale.ROOT, "\n• %s [%s] +%.1f", h.reason, h.cat, h.pts));
        if (r.score >= 100) sb.append("\n(skor dibatasi maksimal 100)");
        return sb.toString();
    }

    // ---- settings ----

    public static synchronized double threshold() { return threshold; }

    public static synchronized void setThreshold(double t) {
        if (Double.isNaN(t) || t < 1 || t > 100) throw new IllegalArgumentException("Ambang harus 1–100");
        threshold = t;
        saveState();
    }

    public static synchronized void addKeyword(String term, double weight, String category) {
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        if (t.length() < 2) throw new IllegalArgumentException("Kata kunci terlalu pendek");
        if (t.length() > 80) throw new IllegalArgumentException("Kata kunci terlalu panjang");
        if (Double.isNaN(weight) || weight < 0 || weight > 100) throw new IllegalArgumentException("Bobot harus 0–100");
        String cat = category == null || category.trim().isEmpty() ? "CUSTOM" : canon(category);
        if (!LABELS.containsKey(cat)) throw new IllegalArgumentException("Kategori tidak dikenal: " + category);
        KEYWORDS.put(t, new Keyword(t, weight <= 0 ? DEFAULT_KEYWORD_WEIGHT : weight, cat));
        saveKeywords();
    }

    public static synchronized void removeKeyword(String term) {
        if (term != null && KEYWORDS.remove(term.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ")) != null) saveKeywords();
    }

    public static synchronized String userKeywordsJSON() {
        JSONArray a = new JSONArray();
        for (Keyword k : KEYWORDS.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("term", k.term); m.put("weight", k.weight); m.put("category", k.cat); m.put("label", LABELS.get(k.cat));
            a.put(new JSONObject(m));
        }
        return a.toString();
    }

    public static synchronized void adjustCategory(String category, double delta) {
        String c = canon(category);
        if (!LABELS.containsKey(c)) throw new IllegalArgumentException("Kategori tidak dikenal: " + category);
        if (Double.isNaN(delta) || Double.isInfinite(delta)) throw new IllegalArgumentException("Perubahan tidak valid");
        Double cur = BIAS.get(c);
        double f = Math.round(Math.max(BIAS_MIN, Math.min(BIAS_MAX, (cur == null ? 1 : cur) + delta)) * 100) / 100.0;
        if (f == 1.0) BIAS.remove(c); else BIAS.put(c, f);
        saveState();
    }

    public static synchronized String categoryBiasJSON() { return new JSONObject(BIAS).toString(); }

    public static synchronized void resetCategoryBias() { BIAS.clear(); saveState(); }

    public static synchronized void allowNumber(String number) {
        if (number != null && number.contains("@")) throw new IllegalArgumentException("Nomor tidak valid: " + number);
        String d = normNumber(number, false);
        ALLOWED.add(d);
        if (SUSPICIOUS.remove(d)) saveList("suspicious_numbers.json", SUSPICIOUS);
        saveList("whitelist.json", ALLOWED);
    }

    public static synchronized void addSuspiciousNumber(String number) {
        String d = normNumber(number == null ? null : number.replaceAll("[@:].*$", ""), true);
        SUSPICIOUS.add(d);
        if (ALLOWED.remove(d)) saveList("whitelist.json", ALLOWED);
        saveList("suspicious_numbers.json", SUSPICIOUS);
    }

    public static synchronized void setContactAction(String action) {
        if (!"message".equals(action) && !"label".equals(action) && !"allow".equals(action))
            throw new IllegalArgumentException("Aksi tidak dikenal: " + action);
        contactAction = action;
        saveState();
    }

    public static synchronized String contactAction() { return contactAction; }

    public static synchronized void setMLEnabled(boolean enabled) { ml = enabled; saveState(); }

    public static void setQuiet(boolean q) { WA.setQuiet(q); }

    public static String version() { return VERSION; }

    // ---- WhatsApp connection (delegated to the stand-in) ----

    public static boolean isRunning() { return WA.isRunning(); }

    public static void start(String dir, String configJson, Listener listener) {
        if (dir == null || dir.trim().isEmpty()) throw new IllegalArgumentException("Folder data mesin kosong");
        JSONObject cfg;
        try {
            cfg = new JSONObject(configJson == null || configJson.trim().isEmpty() ? "{}" : configJson);
        } catch (Exception e) {
            throw new IllegalArgumentException("Konfigurasi tidak valid: " + e.getMessage());
        }
        File root = new File(dir);
        if (!root.isDirectory() && !root.mkdirs()) throw new IllegalStateException("Tidak bisa membuat folder " + dir);
        synchronized (Mobile.class) {
            dataDir = new File(root, "data");
            ml = !"false".equalsIgnoreCase(cfg.optString("ML_ENABLED", "true"));
            load();
        }
        WA.start(root, cfg, listener);
    }

    /**
     * Opens the data folder and reads its files, at app start and again once a restore has written
     * them, so saved settings load and changes are kept without the WhatsApp link.
     */
    public static synchronized void open(String dir) {
        dataDir = new File(new File(dir), "data");
        load();
    }

    public static void stop() { WA.stop(); }

    public static void logout() { WA.logout(); }

    public static String statusJSON() { return WA.statusJSON(); }

    public static String recentDetectionsJSON(long limit) { return WA.recentDetectionsJSON(limit); }

    // ---- self-test ----

    public static String selfTest(String dir) {
        StringBuilder sb = new StringBuilder("Uji mandiri mesin " + VERSION + "\n");
        boolean ok = true;
        sb.append("DNS: skipped (offline stand-in)\nHTTPS: skipped (offline stand-in)\n");
        try {
            File d = new File(dir);
            if (!d.isDirectory() && !d.mkdirs()) throw new IOException("tidak bisa membuat " + dir);
            File f = new File(d, "selftest-db.json");
            String probe = "{\"probe\":\"" + Long.toHexString(System.nanoTime()) + "\"}";
            writeFile(f, probe);
            String back = readFile(f);
            if (!f.delete() || !probe.equals(back)) throw new IOException("isi yang dibaca tidak cocok");
            sb.append("Database: OK (tulis/baca ").append(d.getAbsolutePath()).append(")\n");
        } catch (Exception e) {
            ok = false;
            sb.append("Database: GAGAL (").append(e.getMessage()).append(")\n");
        }
        double t = threshold();
        double scam = analyze("Segera bayar tagihan pinjol anda hari ini atau data KTP anda kami sebar ke semua kontak! "
            + "Transfer ke rek BCA 1234567890, klik bit.ly/abc", "", false, true).score;
        double ham = analyze("Nanti sore jadi makan bakso bareng?", "", false, true).score;
        boolean det = scam >= t && ham < t;
        ok &= det;
        sb.append(String.format(Locale.ROOT, "Detektor: %s (contoh penipuan %.0f, contoh aman %.0f, ambang %.0f)\n",
            det ? "OK" : "GAGAL", scam, ham, t));
        synchronized (Mobile.class) {
            sb.append("Kata kunci pengguna: ").append(KEYWORDS.size()).append(", nomor diizinkan: ").append(ALLOWED.size())
                .append(", nomor mencurigakan: ").append(SUSPICIOUS.size()).append('\n');
        }
        return sb.append("Hasil: ").append(ok ? "LULUS" : "GAGAL").toString();
    }

    // ---- helpers ----

    private static String canon(String c) {
        String u = c == null ? "" : c.trim().toUpperCase(Locale.ROOT);
        return "GAMBLING".equals(u) ? "JUDI" : u;
    }

    /** Digits only, leading 0 -> 62; keeps a trailing "*" for prefix patterns when allowed. */
    private static String normNumber(String n, boolean allowStar) {
        String s = n == null ? "" : n.trim();
        boolean star = allowStar && s.endsWith("*");
        String d = s.replaceAll("[^0-9]", "");
        if (d.startsWith("0")) d = "62" + d.substring(1);
        if (d.length() < (star ? 4 : 5) || d.length() > 16) throw new IllegalArgumentException("Nomor tidak valid: " + n);
        return star ? d + "*" : d;
    }

    static String senderDigits(String sender) {
        if (sender == null) return "";
        String d = sender.replaceAll("[@:].*$", "").replaceAll("[^0-9]", "");
        return d.startsWith("0") ? "62" + d.substring(1) : d;
    }

    private static boolean isSuspicious(String digits) {
        if (digits.isEmpty()) return false;
        for (String p : SUSPICIOUS)
            if (p.endsWith("*") ? digits.startsWith(p.substring(0, p.length() - 1)) : digits.equals(p)) return true;
        return false;
    }

    private static void load() {
        KEYWORDS.clear(); ALLOWED.clear(); SUSPICIOUS.clear(); BIAS.clear();
        try {
            JSONArray a = new JSONArray(readOr("keywords.json", "[]"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject k = a.optJSONObject(i);
                String term = k == null ? "" : k.optString("term").trim().toLowerCase(Locale.ROOT);
                String cat = k == null ? "" : canon(k.optString("category", "CUSTOM"));
                double w = k == null ? 0 : k.optDouble("weight", DEFAULT_KEYWORD_WEIGHT);
                if (term.length() >= 2) KEYWORDS.put(term, new Keyword(term, w > 0 && w <= 100 ? w : DEFAULT_KEYWORD_WEIGHT,
                    LABELS.containsKey(cat) ? cat : "CUSTOM"));
            }
        } catch (Exception ignored) { }
        loadList("whitelist.json", ALLOWED);
        loadList("suspicious_numbers.json", SUSPICIOUS);
        try {
            JSONObject s = new JSONObject(readOr("state.json", "{}"));
            double t = s.optDouble("threshold", threshold);
            if (t >= 1 && t <= 100) threshold = t;
            String ca = s.optString("contactAction", contactAction);
            if (ca.equals("message") || ca.equals("label") || ca.equals("allow")) contactAction = ca;
            ml = s.optBoolean("ml", ml);
            JSONObject b = s.optJSONObject("bias");
            if (b != null) for (Iterator<String> it = b.keys(); it.hasNext(); ) {
                String c = it.next();
                double f = b.optDouble(c, 1);
                if (LABELS.containsKey(c) && f >= BIAS_MIN && f <= BIAS_MAX) BIAS.put(c, f);
            }
        } catch (Exception ignored) { }
    }

    private static void loadList(String name, Set<String> into) {
        try {
            JSONArray a = new JSONArray(readOr(name, "[]"));
            for (int i = 0; i < a.length(); i++) {
                String v = a.optString(i, "");
                if (!v.isEmpty()) into.add(v);
            }
        } catch (Exception ignored) { }
    }

    private static String readOr(String name, String dflt) throws IOException {
        File f = dataDir == null ? null : new File(dataDir, name);
        return f != null && f.isFile() ? readFile(f) : dflt;
    }

    private static void saveKeywords() { save("keywords.json", userKeywordsJSON()); }

    private static void saveList(String name, Set<String> list) { save(name, new JSONArray(list).toString()); }

    private static void saveState() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("threshold", threshold); m.put("contactAction", contactAction); m.put("ml", ml);
        m.put("bias", new JSONObject(BIAS));
        save("state.json", new JSONObject(m).toString());
    }

    /** Best-effort atomic write into the data dir; no-op until start() set it. */
    private static void save(String name, String content) {
        if (dataDir == null) return;
        try {
            if (!dataDir.isDirectory() && !dataDir.mkdirs()) return;
            File tmp = new File(dataDir, name + ".tmp");
            writeFile(tmp, content);
            if (!tmp.renameTo(new File(dataDir, name))) tmp.delete();
        } catch (IOException ignored) { }
    }

    static String readFile(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static void writeFile(File f, String s) throws IOException {
        try (OutputStream out = new FileOutputStream(f)) { out.write(s.getBytes(StandardCharsets.UTF_8)); }
    }
}

/*
 * Builds the integrity summary for the call-history chain and the notification chain and stores it
 * in report. Each chain is shown either as intact with its record count or as broken. Each chain
 * head follows, as returned by T2.j_2.s0 with 16, or "-" when that result is empty. A fixed
 * closing note ends the text. All fixed text goes through Translations.
 */
package app.backup;

/** Menyusun teks laporan status rantai panggilan dan notifikasi lalu menyimpannya ke state. */
public final class ChainReportBuilder implements Runnable {
    public final boolean callChainIntact;
    public final int callCount;
    public final boolean notifyChainIntact;
    public final int notifyCount;
    public final String callHead;
    public final String notifyHead;
    public final N.Z_2 report;

    public ChainReportBuilder(boolean callChainIntact, int callCount, boolean notifyChainIntact, int notifyCount, String callHead, String notifyHead, N.Z_2 report) {
        this.callChainIntact = callChainIntact;
        this.callCount = callCount;
        this.notifyChainIntact = notifyChainIntact;
        this.notifyCount = notifyCount;
        this.callHead = callHead;
        this.notifyHead = notifyHead;
        this.report = report;
    }

    @Override
    public final void run() {
            String header = Translations.translate("Riwayat panggilan: ");
            // callCount fills the {0} placeholder only when the chain is intact. A broken chain
            // shows the fixed message and its count is not shown.
            String callStatus = callChainIntact ? Translations.format("utuh, {0} catatan berantai.", Integer.valueOf(callCount))
                    : Translations.translate("RANTAI TERPUTUS, ada catatan yang berubah atau hilang.");
            String notifyLabel = Translations.translate("\nCatatan notifikasi: ");
            String notifyStatus = notifyChainIntact ? Translations.format("utuh, {0} catatan berantai.", Integer.valueOf(notifyCount))
                    : Translations.translate("RANTAI TERPUTUS, ada catatan yang berubah atau hilang.");
            String callHeadLabel = Translations.translate("\n\nKepala rantai panggilan: ");
            String callHeadShort = T2.j_2.s0(callHead, 16);
            // This check and the matching one for the notification head test the same condition
            // written two ways; both print "-" for an empty result.
            String callHeadText = callHeadShort.length() == 0 ? "-" : callHeadShort;
            String notifyHeadLabel = Translations.translate("\nKepala rantai notifikasi: ");
            String notifyHeadShort = T2.j_2.s0(notifyHead, 16);
            String notifyHeadText = notifyHeadShort.length() != 0 ? notifyHeadShort : "-";
            String footer = Translations.translate("\n\nSetiap catatan dirantai dengan SHA-256 saat dicatat dan disimpan terenkripsi dengan kunci di Keystore HP. Nilai kepala rantai ikut dicetak di berkas PDF.");
            // The labels carry their own leading newlines, so plain concatenation gives this
            // layout: the two status lines, a blank line, the two head lines, a blank line, then
            // the note. This holds as long as translations keep those newlines.
            String text = header + callStatus + notifyLabel + notifyStatus + callHeadLabel + callHeadText + notifyHeadLabel + notifyHeadText + footer;

        // report is set once, after the whole text is built, so it never holds a partial report.
        report.setValue(text);
    }
}

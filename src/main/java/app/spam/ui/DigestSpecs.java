package app.spam.ui;

/** Composable lambda instance for list-row content, keyed for recomposition. */
public abstract class DigestSpecs {

    /**
     * The key must not collide with the keys of other spec instances.
     */
    public static final V.d_2 digestSpec =
            new V.d_2(129898637, ListItemContent.EMPTY_ROW, false);
}

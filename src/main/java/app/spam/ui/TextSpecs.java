package app.spam.ui;

/** Composable lambda instances for list-row content, keyed for recomposition. */
public abstract class TextSpecs {

    public static final V.d_2 titleSpec =
            new V.d_2(-1592650097, ListItemContent.SMS_EMPTY, false);

    public static final V.d_2 bodySpec =
            new V.d_2(5033524, ListItemContent.SMS_RULES_HINT, false);
}

/*
 * Continuation callback that turns each SessionStatus into one of five labels and writes the
 * outcome into three LogSource states. The labels and states are fixed at construction; apply only
 * picks the label by ordinal and pushes the values.
 */
package unnamed;

public final class ModeBindings implements CompletionContinuation {
    public final String activeLabel;
    public final LogSource flagState;
    public final LogSource labelState;
    public final String idleLabel;
    public final String errorLabel;
    public final String pausedLabel;
    public final LogSource textState;
    public final String defaultLabel;

    /**
     * Argument order differs from field order: the five strings are the idle, active, error,
     * default and paused labels, followed by the label, flag and text states.
     */
    public ModeBindings(String str, String str2, String str3, String str4, String str5, LogSource logSource, LogSource logSource2, LogSource logSource3) {
        this.idleLabel = str;
        this.activeLabel = str2;
        this.errorLabel = str3;
        this.defaultLabel = str4;
        this.pausedLabel = str5;
        this.labelState = logSource;
        this.flagState = logSource2;
        this.textState = logSource3;
    }

    /**
     * Maps by ordinal: 0 and 1 idle, 2 active, 3 paused, 4 and 6 default, 5 error. Reordering
     * SessionStatus changes the labels. Every mapped state also resets the flag to false and the
     * text to empty.
     */
    @Override
    public final Object apply(Object obj, ContinuationAdapter continuation) {
        String str;
        int ordinal = ((SessionStatus) obj).ordinal();
        if (ordinal == 0 || ordinal == 1) {
            str = this.idleLabel;
        } else if (ordinal == 2) {
            str = this.activeLabel;
        } else if (ordinal == 5) {
            str = this.errorLabel;
        } else if (ordinal == 6 || ordinal == 4) {
            str = this.defaultLabel;
        } else {
            if (ordinal != 3) {
                // Any ordinal outside the mapped ones goes to ErrorLog.noWhenBranch, and none of
                // the three states is written.
                ErrorLog.noWhenBranch();
                return null;
            }
            str = this.pausedLabel;
        }
        this.labelState.setValue(str);
        this.flagState.setValue(Boolean.FALSE);
        this.textState.setValue("");
        return sx3.a;
    }
}

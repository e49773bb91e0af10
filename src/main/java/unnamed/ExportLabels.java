/*
 * Immutable set of five labels that must not be null. They are compared, hashed and printed field
 * by field in declaration order.
 */
package unnamed;

public final class ExportLabels {
    public final String youLabel;
    public final String assistantLabel;
    public final String toolCallLabel;
    public final String thinkingLabel;
    public final String emptyConversationLabel;

    public ExportLabels(String youLabel, String assistantLabel, String toolCallLabel, String thinkingLabel, String emptyConversationLabel) {
        // Each getClass() call throws NullPointerException on a null label, so every field is
        // non-null after construction.
        youLabel.getClass();
        assistantLabel.getClass();
        toolCallLabel.getClass();
        thinkingLabel.getClass();
        emptyConversationLabel.getClass();

        this.youLabel = youLabel;
        this.assistantLabel = assistantLabel;
        this.toolCallLabel = toolCallLabel;
        this.thinkingLabel = thinkingLabel;
        this.emptyConversationLabel = emptyConversationLabel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ExportLabels)) {
            return false;
        } else {
            ExportLabels other = (ExportLabels) o;

            // Labels are compared in declaration order, and the first mismatch returns false.
            if (!NullSafeEquals.areEqual(this.youLabel, other.youLabel)) {
                return false;
            } else if (!NullSafeEquals.areEqual(this.assistantLabel, other.assistantLabel)) {
                return false;
            } else if (!NullSafeEquals.areEqual(this.toolCallLabel, other.toolCallLabel)) {
                return false;
            } else if (!NullSafeEquals.areEqual(this.thinkingLabel, other.thinkingLabel)) {
                return false;
            } else if (!NullSafeEquals.areEqual(this.emptyConversationLabel, other.emptyConversationLabel)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash chains the labels in declaration order with multiplier 31. The last label's
        // hash is added at the end without a further multiplication.
        int i = this.youLabel.hashCode() * 31;
        i = HashMixer.mixString(i, this.assistantLabel, 31);
        i = HashMixer.mixString(i, this.toolCallLabel, 31);
        i = HashMixer.mixString(i, this.thinkingLabel, 31);

        return this.emptyConversationLabel.hashCode() + i;
    }

    @Override
    public final String toString() {
        final String assistantSeparator = ", assistant=";
        final String toolCallSeparator = ", toolCall=";
        final String thinkingSeparator = ", thinking=";
        final String emptyConversationSeparator = ", emptyConversation=";

        // Text is built in three steps. Labels A, B, C, D and E print as ExportLabels(you=A,
        // assistant=B, toolCall=C, thinking=D, emptyConversation=E).
        StringBuilder builder = StringBuilderUtil.builderOfFive("ExportLabels(you=", this.youLabel, assistantSeparator, this.assistantLabel, toolCallSeparator);

        StringBuilderUtil.appendFour(builder, this.toolCallLabel, thinkingSeparator, this.thinkingLabel, emptyConversationSeparator);
        String out = StringBuilderUtil.appendAndBuild(builder, this.emptyConversationLabel, ")");

        return out;
    }
}

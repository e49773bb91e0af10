/*
 * Immutable value pairing an ErrorKind with a message, compared and hashed on both fields
 * together.
 */
package unnamed;

public final class AgentFailure {
    public final ErrorKind kind;

    public final String message;

    public AgentFailure(ErrorKind errorKind, String message) {
        // Dereferencing the message makes a null message fail here with a NullPointerException, so
        // hashCode and toString can rely on it.
        message.getClass();
        this.kind = errorKind;
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AgentFailure) {
                AgentFailure that = (AgentFailure) other;
                // Kinds compare by reference with ==, while messages compare through
                // ObjectsUtil.areEqual.
                if (this.kind == that.kind && ObjectsUtil.areEqual(this.message, that.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode() + (this.kind.hashCode() * 31);
    }

    public final String toString() {
        return "AgentFailure(kind=" + this.kind + ", message=" + this.message + ")";
    }
}

package unnamed;

import android.util.Log;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

/** Adapter: the exhaustive-when failure of kotlin, the warning log of the SSE parser, and kotlinx's flow-context check. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String message) {
        Log.w("Baic2", message);
    }

    /** kotlin's NoSuchElementException of an exhausted iterator. */
    public static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    /** kotlin's require(false) and check(false), with their messages. */
    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    /** The same two, as ViewModelProvider2 calls them. */
    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    /** OkHttp's refusal of a malformed media type, logged where the parser returns null. */
    public static void invalidArgument(String value, String message) {
        Log.w("Baic2", message + value + '"');
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** R8's stop (a `throw null`) where it found the rest of a body unreachable. */
    public static void abort() {
        throw new NullPointerException();
    }

    public static void warn(String message) {
        Log.w("Baic2", message);
    }

    /** kotlinx's rejection of a flow context that holds a Job: message followed by the context. */
    public static void reportContext(Object context, String message) {
        throw new IllegalArgumentException(message + context);
    }

    /** kotlin's error(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnexpectedState() {
        throw new NoWhenBranchMatchedException();
    }

    public static NoWhenBranchMatchedException s() {
        throw new NoWhenBranchMatchedException();
    }

    /** kotlin's throw of an IOException with this message (SafeHttpFetcher's refusals). */
    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }

    /** androidx.collection's iterator failures. */
    public static void raiseNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void raiseIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** protobuf's refusal of an extension registry class from another package. */
    public static void o(String className) {
        throw new IllegalArgumentException(className);
    }
}

/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the owner's buffered sink,
 * wrapping that sink's timeout. Closing writes the final empty chunk once, detaches the timeout
 * and moves the owner to state 3.
 */
package unnamed;

public final class ChunkedRequestSink implements Sink {
    public boolean closed;
    public final ChunkedWriter owner;
    public final ForwardingTimeout timeout;

    public ChunkedRequestSink(ChunkedWriter owner) {
        this.owner = owner;
        this.timeout = new ForwardingTimeout(owner.bufferedSink.timeout());
    }

    /**
     * Synchronized and guarded by closed, so the terminating chunk is written only once.
     */
    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Terminating zero-length chunk
        this.owner.bufferedSink.writeUtf8("0\r\n\r\n");
        // Detach the timeout from the underlying sink
        ForwardingTimeout timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        // Swapping in Timeout.NONE before clearing keeps later calls on this sink's timeout from
        // touching the underlying one.
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.owner.state = 3;
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final synchronized void flush() {
        // Flushing after close does nothing.
        if (this.closed) {
            return;
        }
        this.owner.bufferedSink.flush();
    }

    @Override
    public final void write(long byteCount, Buffer source) {
        BufferedSink bufferedSink = this.owner.bufferedSink;
        if (!this.closed) {
            // Empty writes are skipped because a zero-size chunk would end the body early.
            // Example: 26 bytes become "1a", CRLF, the data, CRLF.
            if (byteCount == 0) {
                return;
            }
            // Chunk: size in hex, CRLF, data, CRLF
            bufferedSink.writeHexadecimalUnsignedLong(byteCount);
            bufferedSink.writeUtf8("\r\n");
            bufferedSink.write(byteCount, source);
            bufferedSink.writeUtf8("\r\n");
            return;
        }
        ErrorLog.check("closed");
    }
}

/*
 * Decodes an HTTP chunked transfer body. Each read parses a hex chunk-size line through the
 * exchange's line reader, then copies at most the rest of that chunk through the base source read.
 * A zero-size chunk ends the body: trailers are read into the exchange and passed on with the
 * call's timeout. State across calls lives in bytesRemaining and hasMoreChunks. close either
 * drains the unread chunks or stops the connection from taking new exchanges.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class ChunkedSource extends SourceBase {
	/**
	 * Reads a chunked HTTP body through {@code exchange}, stripping the chunk framing.
	 */
	public ChunkedSource(ChunkExchange exchange, ByteSource source) {
		super(exchange);
		this.exchange = exchange;
		this.source = source;

		// -1 means no size line has been read yet, so the first read does not consume the CRLF
		// that ends a previous chunk's data.
		bytesRemaining = -1;
		hasMoreChunks = true;
	}

	public final ChunkExchange exchange;
	public final ByteSource source;
	public long bytesRemaining;
	public boolean hasMoreChunks;

	@Override
	public final long read(long byteCount, DataBuffer sink) {
		try {
			ChunkExchange exchangeVar = this.exchange;
			LineReader reader = exchangeVar.reader;
			if (closed) {
				Ensure.fail("closed");
				return 0L;
			} else if (!hasMoreChunks) {
				return -1L;
			} else {
				// A size line is needed before the first chunk (-1) and whenever the current chunk
				// is used up (0); only the 0 case is preceded by the CRLF that ends the previous
				// chunk.
				if (bytesRemaining == 0L || bytesRemaining == -1L) {
					if (bytesRemaining != -1L) {
						reader.readLine();
					}

					try {
						bytesRemaining = reader.readHexLong();
						String extensions = StringUtils.trim(reader.readLine()).toString();
						// Rejects negative sizes and any text after the size that lacks ';'. For
						// example, "1a;name=x" passes while "1a x" fails.
						if (bytesRemaining < 0L || extensions.length() > 0 && !StringMatchUtils.contains(extensions, ";", false)) {
							throw new ProtocolException("expected chunk size and optional extensions but was \"" + bytesRemaining + extensions + '\"');
						}
					} catch (NumberFormatException e) {
						throw new ProtocolException(e.getMessage());
					}

					if (bytesRemaining == 0L) {
						hasMoreChunks = false;
						TrailerReader trailerReader = exchangeVar.trailerReader;
						exchangeVar.trailers = trailerReader.readTrailers();
						CallOwner call = exchangeVar.call;
						CallTimeout timeout = call.timeout;
						HeaderMap trailers = exchangeVar.trailers;
						HeaderUtils.receiveTrailers(timeout, source, trailers);
						discard();
					}

					if (!hasMoreChunks) {
						return -1L;
					}
				}

				// Caps the read at what is left of the chunk. With 8192 bytes requested and 26
				// left, at most 26 are read, so the next call parses the next size line.
				long read = super.read(Math.min(byteCount, bytesRemaining), sink);
				if (read != -1L) {
					bytesRemaining -= read;
					return read;
				} else {
					// End of stream inside a chunk means the body was cut short, so the connection
					// is barred from new exchanges before the error is thrown.
					exchangeVar.connection.noNewExchanges();
					ProtocolException error = new ProtocolException("unexpected end of stream");
					discard();
					throw error;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows checked exceptions such as ProtocolException unwrapped, even though read
			// declares none.
			throw rethrowUnchecked(thrown);
		}
	}

	@Override
	public void close() {
		if (closed) {
			return;
		}

		if (hasMoreChunks) {
			byte[] sharedBytes = IoUtils.SHARED_BYTES;
			boolean discarded = false;
			try {
				// lets the IOException handler compile; the callee may throw it undeclared
				if (false) {
					throw (IOException) null;
				}
				// Tries to drain the remaining chunks within a limit of 100. If that fails or
				// throws, the connection is not reused.
				discarded = IoUtils.discard(this, 100);
			} catch (IOException e) {
			}

			if (!discarded) {
				exchange.connection.noNewExchanges();
				discard();
			}
		}

		closed = true;
	}

	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

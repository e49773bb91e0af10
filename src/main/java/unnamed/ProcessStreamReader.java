/*
 * Runnable that drains one stream of a shell process into a StringBuffer: mode 0 reads standard
 * output and any other mode reads standard error. The text from ReaderText.readAll is appended in
 * one call, so the buffer gets nothing until that call returns. StringBuffer methods are
 * synchronized, so an output reader and an error reader may share one buffer from separate
 * threads.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ProcessStreamReader implements Runnable {
   public final byte mode;
   public final ShellProcess process;
   public final StringBuffer buffer;

   public ProcessStreamReader(ProcessRunner runner, ShellProcess process, StringBuffer buffer, byte mode) {
      this.mode = mode;
      this.process = process;
      this.buffer = buffer;
   }

   // Failures while opening, reading or closing the stream are ignored.
   @Override
   public final void run() {
      byte mode = this.mode;
      StringBuffer output = this.buffer;
      ShellProcess process = this.process;
      switch (mode) {
         case 0: {
            BufferedReader reader;
            try {
               InputStream stream = process.getInputStream();
               InputStreamReader streamReader = new InputStreamReader(stream, TextCharsets.DEFAULT);
               // Decodes with TextCharsets.DEFAULT through an 8192-character buffer; if the stream
               // cannot be opened, the task ends without writing anything.
               reader = new BufferedReader(streamReader, 8192);
            } catch (Throwable ignored) {
               return;
            }
            try {
               // A failure partway through reading appends nothing, since text is added only after
               // readAll returns.
               output.append(ReaderText.readAll(reader));
            } catch (Throwable error) {
               try {
                  // After a read failure the reader is closed with that failure passed along, and
                  // anything closing throws is discarded as well.
                  CloseableSupport.closeFinally(reader, error);
               } catch (Throwable ignored) {
               }
               return;
            }
            try {
               // On the success path the reader is closed directly.
               reader.close();
            } catch (Throwable ignored) {
            }
            return;
         }
         // Same steps as mode 0, applied to the error stream.
         default: {
            BufferedReader reader;
            try {
               InputStream stream = process.getErrorStream();
               InputStreamReader streamReader = new InputStreamReader(stream, TextCharsets.DEFAULT);
               reader = new BufferedReader(streamReader, 8192);
            } catch (Throwable ignored) {
               return;
            }
            try {
               output.append(ReaderText.readAll(reader));
            } catch (Throwable error) {
               try {
                  CloseableSupport.closeFinally(reader, error);
               } catch (Throwable ignored) {
               }
               return;
            }
            try {
               reader.close();
            } catch (Throwable ignored) {
            }
            return;
         }
      }
   }
}

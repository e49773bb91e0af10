package unnamed

import java.io.InputStream

/** What running a command gives (ProcessOutput: stdout, stderr, exit code, truncated). */
interface ExecutionResult

/** Runs shell commands; ProcessStreamReader drains a running command's output for it. */
class ProcessRunner

/** A running command: its standard output and error streams. */
class ShellProcess(private val process: Process) {
    fun getInputStream(): InputStream = process.inputStream

    fun getErrorStream(): InputStream = process.errorStream
}

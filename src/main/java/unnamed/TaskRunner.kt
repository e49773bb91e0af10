package unnamed

/** Runs scheduled tasks with what they need: snapshots, tasks, runs, memory and the server client. */
class TaskRunner(
    val snapshotRepository: SnapshotRepository,
    val taskRepository: ScheduledTaskRepository,
    val runRepository: RunRepository,
    val memoryRepository: MemoryRepository,
    val serverClient: ServerClient,
)

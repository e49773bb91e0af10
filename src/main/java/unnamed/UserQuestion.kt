package unnamed

/** A question of the ask_user tool to the user, with up to four quick choices. */
data class UserQuestion(
    val id: String,
    val question: String,
    val options: List<String>,
    val runId: Long,
)

package unnamed

import androidx.compose.runtime.mutableStateOf
import com.garveno.baic2.core.model.Run
import kotlinx.coroutines.Job

/**
 * The run screen (ViewModelFactory kind 1, slot n6): the run it shows, the job that runs it (Stop,
 * ActionLambda kinds 7 and 8, cancels it), and what the screen puts over it: a dialog, a notice and
 * the card of a run that has just ended (dismissed by ActionLambda kinds 5, 6, 9 and 10).
 */
class AgentRunViewModel(@JvmField val runs: RunRepository) : ViewModelInstance() {
    @JvmField val dialogState = mutableStateOf<Any?>(null)

    @JvmField val noticeState = mutableStateOf<String?>(null)

    @JvmField val completionState = mutableStateOf<Run?>(null)

    @JvmField var runJob: Job? = null
}

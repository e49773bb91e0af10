package unnamed

import com.garveno.baic2.core.model.Automation

/** The Library's automations list (ActionDispatcher case 27 shows it, or its empty placeholder). */
data class AutomationsState(
    @JvmField val automations: List<Automation> = emptyList(),
)

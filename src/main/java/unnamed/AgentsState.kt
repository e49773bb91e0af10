package unnamed

import com.garveno.baic2.core.model.Agent

/** The agents as the Tasks screen's scheduled items name them (SettingsPageBuilder kind 1). */
class AgentsState(@JvmField val agents: List<Agent>)

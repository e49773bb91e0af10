package unnamed

import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ToolSpec

/** The tools a server client may offer (ServiceFactory case 38 reads the tool registry as this). */
interface ToolCatalog {
    fun findByName(name: String): ToolHandler?

    fun listTools(appMode: AppMode): List<ToolSpec>
}

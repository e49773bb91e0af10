package unnamed

/** The app-launch tool of the tool set: the open_app tool (OpenAppTool). */
class AppLaunchTool(
    val appLauncher: AppLauncher,
    val toolRegistry: kotlin.Lazy<*>,
) : ToolHandler by OpenAppTool()

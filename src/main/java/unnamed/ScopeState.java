package unnamed;

import com.garveno.baic2.R;

/**
 * The zones that the dock switches between, in the dock's order: the chat side (conversations and
 * chats), Tasks, Library and Settings. Each has its title and icon.
 */
public enum ScopeState {
    Chat(R.string.zone_chat, IconSource.chatIcon()),
    Tasks(R.string.zone_tasks, IconSource.tasksIcon()),
    Library(R.string.zone_library, IconSource.libraryIcon()),
    Settings(R.string.zone_settings, IconSource.settingsIcon());

    public static final EntryList entries = new EntryList(values());

    public final int titleRes;
    public final IconVector icon;

    ScopeState(int titleRes, IconVector icon) {
        this.titleRes = titleRes;
        this.icon = icon;
    }
}

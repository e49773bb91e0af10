/*
 * Builds the rows of a lazy settings-style list from captured handlers and state, with two layouts
 * chosen by the kind byte that each constructor sets. Kind 0 adds a fixed run of keyed sections:
 * header, services, agents, permissions, appearance, language, data, storage, about and developer.
 * Kind 1 adds a header and section tabs, then either scheduled items or a filtered item list
 * depending on screenState.mode(). Both constructors store their arguments in the same generic
 * fields, and buildContent casts them back, so each argument's field must match the cast for its
 * kind.
 */
package unnamed;

import java.util.List;

public final class SettingsPageBuilder implements EventSink {
    /**
     * These slots are shared by both layouts; their real types depend on kind, as the casts in
     * buildContent show.
     */
    public final Object source;
    public final ClickListener state;
    public final Object first;
    public final Object second;
    public final Object third;

    public final Object fifth;

    public final Object fourth;

    public final FunctionMarker extra;

    /**
     * 0 selects the section layout and 1 the list layout. It is set only in the constructors and
     * never changes afterwards.
     */
    public final byte kind;

    /**
     * Maps scope to source, agentsHandler to first, and the remaining handlers to second, third,
     * fourth, fifth and extra in argument order.
     */
    public SettingsPageBuilder(Scope scope, AnimationJob agentsHandler, Diagnostics state, AnimationJob permissionsHandler, AnimationJob appearanceHandler, AnimationJob languageHandler, AnimationJob storageHandler, AnimationJob aboutHandler) {
        this.kind = (byte) 0;
        this.source = scope;
        this.first = agentsHandler;
        this.state = state;
        this.second = permissionsHandler;
        this.third = appearanceHandler;
        this.fourth = languageHandler;
        this.fifth = storageHandler;
        this.extra = aboutHandler;
    }

    @Override
    public final Object buildContent(Object obj) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        FunctionMarker extra = this.extra;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        ClickListener state = this.state;
        Object source = this.source;
        switch (kind) {
            // Header sections reuse shared static content from SectionHeaders, while content
            // sections wrap a fresh object in a Lambda built with a fixed int and true.
            case 0: {
                Scope scope = (Scope) source;
                AnimationJob agentsHandler = (AnimationJob) first;
                AnimationJob permissionsHandler = (AnimationJob) second;
                AnimationJob appearanceHandler = (AnimationJob) third;
                AnimationJob languageHandler = (AnimationJob) fourth;
                AnimationJob storageHandler = (AnimationJob) fifth;
                AnimationJob aboutHandler = (AnimationJob) extra;
                Settings2 list = (Settings2) obj;
                ListenerFactory headerFactory = new ListenerFactory(scope, (byte) 19);
                Settings2.addSection(list, "header", new Lambda(-285395455, true, headerFactory), 2);
                Settings2.addSection(list, "s-services", SectionHeaders.SERVICES, 2);

                // Agents, appearance, language and storage all share the same state and differ
                // only in their handler and the byte 0 to 3 that selects the content.
                SettingsSectionsContent agentsContent = new SettingsSectionsContent(agentsHandler, state, (byte) 0);
                Settings2.addSection(list, "agents", new Lambda(-342951623, true, agentsContent), 2);
                LicenseAction permissionsAction = new LicenseAction(permissionsHandler, (byte) 5);
                Settings2.addSection(list, "permissions", new Lambda(-173700038, true, permissionsAction), 2);
                Settings2.addSection(list, "s-appearance", SectionHeaders.APPEARANCE, 2);
                SettingsSectionsContent appearanceContent = new SettingsSectionsContent(appearanceHandler, state, (byte) 1);
                Settings2.addSection(list, "appearance", new Lambda(164803132, true, appearanceContent), 2);
                SettingsSectionsContent languageContent = new SettingsSectionsContent(languageHandler, state, (byte) 2);
                Settings2.addSection(list, "language", new Lambda(334054717, true, languageContent), 2);
                Settings2.addSection(list, "s-data", SectionHeaders.DATA, 2);

                SettingsSectionsContent storageContent = new SettingsSectionsContent(storageHandler, state, (byte) 3);
                Settings2.addSection(list, "storage", new Lambda(672557887, true, storageContent), 2);
                Settings2.addSection(list, "s-about", SectionHeaders.ABOUT, 2);
                // The about action takes both the scope and its handler, unlike the permissions
                // action, which takes its handler and a byte.
                LicenseAction aboutAction = new LicenseAction(scope, aboutHandler);
                Settings2.addSection(list, "about", new Lambda(-1989115526, true, aboutAction), 2);
                Settings2.addSection(list, "developer", SectionHeaders.DEVELOPER, 2);
                return unit;
            }
            // Any kind other than 0 takes this branch, which expects the field layout set by the
            // second constructor.
            default: {
                ScreenState screenState = (ScreenState) source;
                ClickListener scheduledItems = (ClickListener) first;
                Diagnostics primaryState = (Diagnostics) second;
                Diagnostics secondaryState = (Diagnostics) third;
                AgentsState agentsState = (AgentsState) fourth;
                PermissionsState permissionsState = (PermissionsState) fifth;
                EventSink itemHandler = (EventSink) extra;
                Settings2 list = (Settings2) obj;
                ShareAction headerAction = new ShareAction(screenState, state, scheduledItems, (byte) 8);
                Settings2.addSection(list, "header", new Lambda(2037364026, true, headerAction), 2);
                ShareAction sectionsAction = new ShareAction(screenState, primaryState, secondaryState, (byte) 9);
                Settings2.addSection(list, "sections", new Lambda(-1176521807, true, sectionsAction), 2);
                // Mode 1 shows scheduled items; any other mode shows a filter row followed by the
                // items of the FilterState held in state.
                if (screenState.mode() == 1) {
                    // An empty list adds a single placeholder section instead of item rows.
                    if (((List) scheduledItems.getValue()).isEmpty()) {
                        Settings2.addSection(list, "scheduled-empty", EmptyStates.SCHEDULED_EMPTY, 2);
                    } else {
                        List value = (List) scheduledItems.getValue();
                        DispatchFunction dispatch = new DispatchFunction((byte) 6);
                        // The count is taken once here, and the binder, key and content functions
                        // all capture this same list object, so they agree on its items.
                        final int size = value.size();
                        ItemBinder binder = new ItemBinder(dispatch, value, (byte) 22);
                        ItemKeyFunction keys = new ItemKeyFunction(value, (byte) 11);
                        ItemFactory itemFactory = new ItemFactory(value, agentsState, primaryState, secondaryState, (byte) 2);
                        list.addItems(size, binder, keys, new Lambda(802480018, true, itemFactory));
                    }
                } else {
                    FilterContent filterContent = new FilterContent(permissionsState, state, (byte) 10);
                    Settings2.addSection(list, "filters", new Lambda(-1734505870, true, filterContent), 2);
                    // The filter branch reads state.getValue() again for the items list rather
                    // than reusing the first read.
                    if (((FilterState) state.getValue()).items.isEmpty()) {
                        Settings2.addSection(list, "empty", EmptyStates.EMPTY, 2);
                    } else {
                        List items = ((FilterState) state.getValue()).items;
                        DispatchFunction dispatch = new DispatchFunction((byte) 8);
                        final int size = items.size();
                        ItemBinder binder = new ItemBinder(dispatch, items, (byte) 23);
                        ItemKeyFunction keys = new ItemKeyFunction(items, (byte) 12);
                        ItemContentLambda itemContent = new ItemContentLambda(items, itemHandler, (byte) 1);
                        list.addItems(size, binder, keys, new Lambda(802480018, true, itemContent));
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Stores screenState as source and scheduledItems as first. first is later cast to
     * ClickListener, while second and third are cast back to Diagnostics.
     */
    public SettingsPageBuilder(ScreenState screenState, Diagnostics state, Diagnostics scheduledItems, Diagnostics primaryState, Diagnostics secondaryState, AgentsState agentsState, PermissionsState permissionsState, EventSink itemHandler) {
        this.kind = (byte) 1;
        this.source = screenState;
        this.state = state;
        this.first = scheduledItems;
        this.second = primaryState;
        this.third = secondaryState;
        this.fourth = agentsState;
        this.fifth = permissionsState;
        this.extra = itemHandler;
    }
}

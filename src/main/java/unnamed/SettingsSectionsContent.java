/*
 * Draws one settings summary card chosen by caseIndex: 0 for agents, 1 for appearance, 2 for
 * language and any other value for storage. invoke reads the current SettingsUiState from
 * settingsState and builds the title and subtitle from string resources through the composer. It
 * then picks an icon and passes everything, with modifier, to DiagnosticsCard.show. When the
 * changed flags let the composer skip, the card is not rebuilt and skipToGroupEnd is called
 * instead. The agents and language icons are built once and kept in static caches.
 */
package unnamed;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.AccentColor;
import com.garveno.baic2.core.model.Agent;
import com.garveno.baic2.core.model.AppLanguage;
import com.garveno.baic2.core.model.ThemeMode;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingsSectionsContent implements ComposableBlock2 {
    /**
     * Fixed at construction; it selects the switch branch, so one instance always draws the same
     * card.
     */
    public final byte caseIndex;
    public final AnimationJob modifier;
    /**
     * Read through getValue on each access and cast to SettingsUiState, so every read sees the
     * current state.
     */
    public final ClickListener settingsState;

    public SettingsSectionsContent(AnimationJob modifier, ClickListener settingsState, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.settingsState = settingsState;
    }

    /**
     * The three arguments are the column scope, the composer and the boxed changed flags. The
     * result is Unit, or null when an enum value has no mapping.
     */
    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changed) {
        byte caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        // Stays false, so the conditional tests in cases 1 and 2 reduce to the same check used in
        // cases 0 and 3.
        boolean flag = false;
        ClickListener settingsState = this.settingsState;
        // Subtitle for the storage card; it stays null when no storage usage is known.
        String summary = null;
        // Receives the default agent when the agents loop finds one.
        Object found = null;
        switch (caseIndex) {
            case 0: {
                ColumnScope scope = (ColumnScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changed;
                // Calling getClass throws NullPointerException on a null scope, which makes it act
                // as a non-null check.
                scope.getClass();
                // The body runs unless the changed bits masked with 0x11 equal 16 and the composer
                // allows skipping; bit 0 is passed along as well.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    String title = StringResources.getString(R.string.settings_agents_title, composer);
                    String subtitle;
                    // With agents present, the subtitle shows their count and the default agent's
                    // name.
                    if (!((SettingsUiState) settingsState.getValue()).agents.isEmpty()) {
                        // Opens a group that composer.end(false) closes before this branch ends.
                        composer.startReplaceableGroup(855646439);
                        Integer integer = ((SettingsUiState) settingsState.getValue()).agents.size();
                        Iterator iterator = ((SettingsUiState) settingsState.getValue()).agents.iterator();
                        // Stops at the first agent whose isDefault is true; if no agent is, found
                        // stays null.
                        while (iterator.hasNext()) {
                            Object item;
                            Object candidate = item = iterator.next();
                            if (((Agent) item).isDefault()) {
                                found = candidate;
                                break;
                            }
                        }
                        Agent agent = (Agent) found;
                        String name;
                        // Falls back to "-" when there is no default agent or it has no name.
                        // Example: three agents with a default named Alpha give the format
                        // arguments {3, "Alpha"}.
                        if (agent == null || (name = agent.getName()) == null) {
                            name = "-";
                        }
                        subtitle = StringResources.getFormattedString(R.string.settings_agents_summary, new Object[]{integer, name}, composer);
                        composer.end(false);
                    } else {
                        // With no agents, the settings_agents_none text is used instead of a
                        // count.
                        subtitle = StringBuilderUtil.resolve(composer, 855550804, R.string.settings_agents_none, composer, false);
                    }
                    // Icon is built once and cached
                    ImageVector icon = IconCache.cachedIcon;
                    // Built only on the first draw; later draws reuse IconCache.cachedIcon.
                    if (icon == null) {
                        // The icon is named Outlined.Person and has a 24 by 24 size and viewport.
                        ImageVectorBuilder builder0 = new ImageVectorBuilder("Outlined.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.fillType;
                        SolidColor solid = new SolidColor(ColorValues.black);
                        HeaderBuilder builder = new HeaderBuilder((byte) 2);
                        builder.moveTo(12.0f, 6.0f);
                        builder.curveTo(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                        builder.relativeQuadTo(-0.9f, 2.0f, -2.0f, 2.0f);
                        builder.relativeQuadTo(-2.0f, -0.9f, -2.0f, -2.0f);
                        builder.relativeQuadTo(0.9f, -2.0f, 2.0f, -2.0f);
                        // Segments added straight to builder.nodes land between the builder's own
                        // commands, so their place in the list fixes the path order.
                        PathSegment segment = new PathSegment(0.0f, 10.0f);
                        ArrayList nodes = builder.nodes;
                        nodes.add(segment);
                        builder.curveTo(2.7f, 0.0f, 5.8f, 1.29f, 6.0f, 2.0f);
                        builder.lineTo(6.0f, 18.0f);
                        builder.curveTo(0.23f, -0.72f, 3.31f, -2.0f, 6.0f, -2.0f);
                        nodes.add(new PathSegment(0.0f, -12.0f));
                        builder.arcTo(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f);
                        builder.relativeQuadTo(1.79f, 4.0f, 4.0f, 4.0f);
                        builder.relativeQuadTo(4.0f, -1.79f, 4.0f, -4.0f);
                        builder.relativeQuadTo(-1.79f, -4.0f, -4.0f, -4.0f);
                        builder.close();
                        builder.moveTo(12.0f, 14.0f);
                        builder.curveTo(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                        builder.relativeHorizontalLineTo(2.0f);
                        builder.horizontalLineTo(16.0f);
                        builder.relativeHorizontalLineTo(-2.0f);
                        builder.curveTo(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                        builder.close();
                        // All collected path nodes become one path filled with solid black.
                        ImageVectorBuilder.addPath(builder0, nodes, solid);
                        icon = builder0.build();
                        IconCache.cachedIcon = icon;
                    }
                    // The card gets the title, subtitle, icon and modifier; its remaining
                    // arguments are null, fixed flags or zero.
                    DiagnosticsCard.show(title, null, subtitle, icon, null, true, false, modifier, 0L, composer, 196608, 338);
                } else {
                    // When skipping, the previous output stays and nothing is read from state.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changed;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : flag)) {
                    String title = StringResources.getString(R.string.settings_appearance_title, composer);
                    // Each ThemeMode maps to one label. An unmapped value calls
                    // ErrorLog.unreachable and breaks out of l2, so the card is skipped.
                    ThemeMode themeMode = ((SettingsUiState) settingsState.getValue()).themeMode;
                    l2: {
                        int stringRes;
                        switch (themeMode) {
                            case SYSTEM: stringRes = R.string.theme_system; break;
                            case LIGHT: stringRes = R.string.theme_light; break;
                            case DARK: stringRes = R.string.theme_dark; break;
                            default:
                                ErrorLog.unreachable();
                                break l2;
                        }
                        String subtitle = StringResources.getString(stringRes, composer);
                        AccentColor accentColor = ((SettingsUiState) settingsState.getValue()).accentColor;
                        int accentRes;
                        // Each AccentColor likewise maps to one label, with the same break out of
                        // l2 for an unmapped value.
                        switch (accentColor) {
                            case ORANGE: accentRes = R.string.accent_orange; break;
                            case RED: accentRes = R.string.accent_red; break;
                            case PINK: accentRes = R.string.accent_pink; break;
                            case INDIGO: accentRes = R.string.accent_indigo; break;
                            case BLUE: accentRes = R.string.accent_blue; break;
                            case PURPLE: accentRes = R.string.accent_purple; break;
                            case GREEN: accentRes = R.string.accent_green; break;
                            case TEAL: accentRes = R.string.accent_teal; break;
                            default:
                                ErrorLog.unreachable();
                                break l2;
                        }
                        // The subtitle is the theme label followed by the accent label, so DARK
                        // with BLUE gives the theme_dark text and then the accent_blue text. The
                        // icon comes from AccentPainters.get().
                        DiagnosticsCard.show(title, null, subtitle + "" + StringResources.getString(accentRes, composer), AccentPainters.get(), null, true, false, modifier, 0L, composer,
                                196608, 338);
                        // Returning here means the null assignment below runs only after a break
                        // out of l2.
                        return unit;
                    }
                    // Reached only through a break from l2, so no card is shown and invoke returns
                    // null.
                    unit = null;
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ColumnScope scope = (ColumnScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changed;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : flag)) {
                    String title = StringResources.getString(R.string.settings_language_title, composer);
                    // SYSTEM, CHINESE and ENGLISH map to labels; any other value calls
                    // ErrorLog.unreachable and returns null without drawing.
                    AppLanguage appLanguage = ((SettingsUiState) settingsState.getValue()).appLanguage;
                    int stringRes;
                    switch (appLanguage) {
                        case SYSTEM: stringRes = R.string.language_system; break;
                        case CHINESE: stringRes = R.string.language_chinese; break;
                        case ENGLISH: stringRes = R.string.language_english; break;
                        default:
                            ErrorLog.unreachable();
                            return null;
                    }
                    String subtitle = StringResources.getString(stringRes, composer);
                    // Icon is built once and cached
                    ImageVector icon = LanguageIconCache.cachedIcon;
                    // Built on first use and kept in LanguageIconCache.cachedIcon, a cache
                    // separate from the agents icon.
                    if (icon == null) {
                        // Named Outlined.Face, also 24 by 24; the path below is made of several
                        // closed subpaths, each started by moveTo.
                        ImageVectorBuilder builder0 = new ImageVectorBuilder("Outlined.Face", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.fillType;
                        SolidColor solid = new SolidColor(ColorValues.black);
                        HeaderBuilder builder = new HeaderBuilder((byte) 2);
                        builder.moveTo(10.25f, 13.0f);
                        builder.curveTo(0.0f, 0.69f, -0.56f, 1.25f, -1.25f, 1.25f);
                        builder.quadTo(7.75f, 13.69f, 7.75f, 13.0f);
                        builder.relativeQuadTo(0.56f, -1.25f, 1.25f, -1.25f);
                        builder.relativeQuadTo(1.25f, 0.56f, 1.25f, 1.25f);
                        builder.close();
                        builder.moveTo(15.0f, 11.75f);
                        builder.curveTo(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
                        builder.relativeQuadTo(0.56f, 1.25f, 1.25f, 1.25f);
                        builder.relativeQuadTo(1.25f, -0.56f, 1.25f, -1.25f);
                        builder.relativeQuadTo(-0.56f, -1.25f, -1.25f, -1.25f);
                        builder.close();
                        builder.moveTo(22.0f, 12.0f);
                        builder.curveTo(0.0f, 5.52f, -4.48f, 10.0f, -10.0f, 10.0f);
                        builder.quadTo(2.0f, 17.52f, 2.0f, 12.0f);
                        builder.quadTo(6.48f, 2.0f, 12.0f, 2.0f);
                        builder.relativeQuadTo(10.0f, 4.48f, 10.0f, 10.0f);
                        builder.close();
                        builder.moveTo(10.66f, 4.12f);
                        builder.arcTo(12.06f, 6.44f, 14.6f, 8.0f, 17.5f, 8.0f);
                        builder.curveTo(0.46f, 0.0f, 0.91f, -0.05f, 1.34f, -0.12f);
                        builder.arcTo(17.44f, 5.56f, 14.9f, 4.0f, 12.0f, 4.0f);
                        builder.curveTo(-0.46f, 0.0f, -0.91f, 0.05f, -1.34f, 0.12f);
                        builder.close();
                        builder.moveTo(4.42f, 9.47f);
                        builder.curveTo(1.71f, -0.97f, 3.03f, -2.55f, 3.66f, -4.44f);
                        builder.arcTo(6.37f, 6.0f, 5.05f, 7.58f, 4.42f, 9.47f);
                        builder.close();
                        builder.moveTo(20.0f, 12.0f);
                        builder.curveTo(0.0f, -0.78f, -0.12f, -1.53f, -0.33f, -2.24f);
                        builder.curveTo(-0.7f, 0.15f, -1.42f, 0.24f, -2.17f, 0.24f);
                        builder.curveTo(-3.13f, 0.0f, -5.92f, -1.44f, -7.76f, -3.69f);
                        builder.arcTo(8.69f, 8.87f, 6.6f, 10.88f, 4.0f, 11.86f);
                        builder.curveTo(0.01f, 0.04f, 0.0f, 0.09f, 0.0f, 0.14f);
                        builder.curveTo(0.0f, 4.41f, 3.59f, 8.0f, 8.0f, 8.0f);
                        builder.relativeQuadTo(8.0f, -3.59f, 8.0f, -8.0f);
                        builder.close();
                        // Unlike the agents icon, every node here comes from the builder's own
                        // calls.
                        ImageVectorBuilder.addPath(builder0, builder.nodes, solid);
                        icon = builder0.build();
                        LanguageIconCache.cachedIcon = icon;
                    }
                    DiagnosticsCard.show(title, null, subtitle, icon, null, true, false, modifier, 0L, composer, 196608, 338);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ColumnScope scope = (ColumnScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changed;
                scope.getClass();
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    String title = StringResources.getString(R.string.settings_storage_title, composer);
                    // A null storageUsage leaves summary null; otherwise ByteFormatter formats
                    // totalBytes into settings_storage_summary.
                    StorageUsage storageUsage = ((SettingsUiState) settingsState.getValue()).storageUsage;
                    if (storageUsage == null) {
                        // Both branches open and close a group, each with its own key.
                        composer.startReplaceableGroup(149719401);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(149719402);
                        summary = StringResources.getFormattedString(R.string.settings_storage_summary, new Object[]{ByteFormatter.format(storageUsage.totalBytes)}, composer);
                        found = summary;
                        composer.end(false);
                    }
                    // The storage icon comes from StorageIcons.get(), and summary may be null at
                    // this point.
                    DiagnosticsCard.show(title, null, summary, StorageIcons.get(), null, true, false, modifier, 0L, composer, 196608, 338);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

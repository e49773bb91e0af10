/*
 * Holds a Material 3 colour scheme as 48 packed colour longs so screens can read them as plain
 * fields, and converts in both directions. toColorScheme turns the longs into a ColorScheme, and
 * of turns one back, both over the same 48 roles in the same order. withAccent goes from scheme to
 * copy, with six primary-related roles swapped, and then to a new AppSettings. LocalSettings
 * provides the object to composition, starting from AccentPalettes.lightPalette. ArgbColors and
 * FixedColors give single packed values, one from an ARGB number and the others from
 * lightColorScheme's defaults.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour scheme (material3's ColorScheme: its 48 colours as packed Color longs, in the
 * order AccentPalettes gives them), provided to the screens as LocalSettings; the names the
 * screens read besides the scheme's own are the roles they stand for.
 */
class AppSettings(
    @JvmField val primary: Long,
    @JvmField val onPrimary: Long,
    @JvmField val primaryContainer: Long,
    @JvmField val onPrimaryContainer: Long,
    @JvmField val inversePrimary: Long,
    @JvmField val secondary: Long,
    @JvmField val onSecondary: Long,
    @JvmField val secondaryContainer: Long,
    @JvmField val onSecondaryContainer: Long,
    @JvmField val tertiary: Long,
    @JvmField val onTertiary: Long,
    @JvmField val tertiaryContainer: Long,
    @JvmField val onTertiaryContainer: Long,
    @JvmField val background: Long,
    @JvmField val onBackground: Long,
    @JvmField val surface: Long,
    @JvmField val onSurface: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val surfaceTint: Long,
    @JvmField val inverseSurface: Long,
    @JvmField val inverseOnSurface: Long,
    @JvmField val error: Long,
    @JvmField val onError: Long,
    @JvmField val errorContainer: Long,
    @JvmField val onErrorContainer: Long,
    @JvmField val outline: Long,
    @JvmField val outlineVariant: Long,
    @JvmField val scrim: Long,
    @JvmField val surfaceBright: Long,
    @JvmField val surfaceContainer: Long,
    @JvmField val surfaceContainerHigh: Long,
    @JvmField val surfaceContainerHighest: Long,
    @JvmField val surfaceContainerLow: Long,
    @JvmField val surfaceContainerLowest: Long,
    @JvmField val surfaceDim: Long,
    @JvmField val primaryFixed: Long,
    @JvmField val primaryFixedDim: Long,
    @JvmField val onPrimaryFixed: Long,
    @JvmField val onPrimaryFixedVariant: Long,
    @JvmField val secondaryFixed: Long,
    @JvmField val secondaryFixedDim: Long,
    @JvmField val onSecondaryFixed: Long,
    @JvmField val onSecondaryFixedVariant: Long,
    @JvmField val tertiaryFixed: Long,
    @JvmField val tertiaryFixedDim: Long,
    @JvmField val onTertiaryFixed: Long,
    @JvmField val onTertiaryFixedVariant: Long,
) {
    // These nine aliases are copied from constructor values when the object is built, and every
    // field is val, so each one always equals its source. onSurface feeds textPrimary and
    // primaryTint. onSurfaceVariant feeds textSecondary, secondaryTint and mutedColor. error feeds
    // alertTint, primary feeds accentColor, surfaceContainer feeds cardColor and outlineVariant
    // feeds borderColor. They are not constructor parameters: new aliases come only from building
    // a new AppSettings, as of does.
    @JvmField val textPrimary: Long = onSurface
    @JvmField val textSecondary: Long = onSurfaceVariant
    @JvmField val primaryTint: Long = onSurface
    @JvmField val secondaryTint: Long = onSurfaceVariant
    @JvmField val alertTint: Long = error
    @JvmField val mutedColor: Long = onSurfaceVariant
    @JvmField val accentColor: Long = primary
    @JvmField val cardColor: Long = surfaceContainer
    @JvmField val borderColor: Long = outlineVariant

    // Each long becomes a Color through toULong, which keeps all 64 bits and undoes of's
    // value.toLong(), so a scheme survives the round trip unchanged. A plain ARGB number stored in
    // a field would be read here as a packed value, not as ARGB; ArgbColors.fromArgb turns ARGB
    // into the packed form first.
    fun toColorScheme(): ColorScheme = ColorScheme(
        primary = Color(primary.toULong()),
        onPrimary = Color(onPrimary.toULong()),
        primaryContainer = Color(primaryContainer.toULong()),
        onPrimaryContainer = Color(onPrimaryContainer.toULong()),
        inversePrimary = Color(inversePrimary.toULong()),
        secondary = Color(secondary.toULong()),
        onSecondary = Color(onSecondary.toULong()),
        secondaryContainer = Color(secondaryContainer.toULong()),
        onSecondaryContainer = Color(onSecondaryContainer.toULong()),
        tertiary = Color(tertiary.toULong()),
        onTertiary = Color(onTertiary.toULong()),
        tertiaryContainer = Color(tertiaryContainer.toULong()),
        onTertiaryContainer = Color(onTertiaryContainer.toULong()),
        background = Color(background.toULong()),
        onBackground = Color(onBackground.toULong()),
        surface = Color(surface.toULong()),
        onSurface = Color(onSurface.toULong()),
        surfaceVariant = Color(surfaceVariant.toULong()),
        onSurfaceVariant = Color(onSurfaceVariant.toULong()),
        surfaceTint = Color(surfaceTint.toULong()),
        inverseSurface = Color(inverseSurface.toULong()),
        inverseOnSurface = Color(inverseOnSurface.toULong()),
        error = Color(error.toULong()),
        onError = Color(onError.toULong()),
        errorContainer = Color(errorContainer.toULong()),
        onErrorContainer = Color(onErrorContainer.toULong()),
        outline = Color(outline.toULong()),
        outlineVariant = Color(outlineVariant.toULong()),
        scrim = Color(scrim.toULong()),
        surfaceBright = Color(surfaceBright.toULong()),
        surfaceContainer = Color(surfaceContainer.toULong()),
        surfaceContainerHigh = Color(surfaceContainerHigh.toULong()),
        surfaceContainerHighest = Color(surfaceContainerHighest.toULong()),
        surfaceContainerLow = Color(surfaceContainerLow.toULong()),
        surfaceContainerLowest = Color(surfaceContainerLowest.toULong()),
        surfaceDim = Color(surfaceDim.toULong()),
        primaryFixed = Color(primaryFixed.toULong()),
        primaryFixedDim = Color(primaryFixedDim.toULong()),
        onPrimaryFixed = Color(onPrimaryFixed.toULong()),
        onPrimaryFixedVariant = Color(onPrimaryFixedVariant.toULong()),
        secondaryFixed = Color(secondaryFixed.toULong()),
        secondaryFixedDim = Color(secondaryFixedDim.toULong()),
        onSecondaryFixed = Color(onSecondaryFixed.toULong()),
        onSecondaryFixedVariant = Color(onSecondaryFixedVariant.toULong()),
        tertiaryFixed = Color(tertiaryFixed.toULong()),
        tertiaryFixedDim = Color(tertiaryFixedDim.toULong()),
        onTertiaryFixed = Color(onTertiaryFixed.toULong()),
        onTertiaryFixedVariant = Color(onTertiaryFixedVariant.toULong()),
    )

    /** This scheme with the accent's primary colours for a dark or a light theme. */
    fun withAccent(palette: ColorPalette, dark: Boolean): AppSettings {
        // In dark mode, the accent's dark colours fill primary, onPrimary, primaryContainer and
        // onPrimaryContainer, surfaceTint takes the dark primary and inversePrimary takes the
        // light primary. Light mode mirrors this. The other 42 roles come from this scheme
        // unchanged.
        val scheme = toColorScheme().let { s ->
            if (dark) s.copy(primary = Color(palette.primaryDark.toULong()), onPrimary = Color(palette.onPrimaryDark.toULong()),
                primaryContainer = Color(palette.primaryContainerDark.toULong()), onPrimaryContainer = Color(palette.onPrimaryContainerDark.toULong()),
                surfaceTint = Color(palette.primaryDark.toULong()), inversePrimary = Color(palette.primaryLight.toULong()))
            else s.copy(primary = Color(palette.primaryLight.toULong()), onPrimary = Color(palette.onPrimaryLight.toULong()),
                primaryContainer = Color(palette.primaryContainerLight.toULong()), onPrimaryContainer = Color(palette.onPrimaryContainerLight.toULong()),
                surfaceTint = Color(palette.primaryLight.toULong()), inversePrimary = Color(palette.primaryDark.toULong()))
        }
        // of builds a new AppSettings, so the alias fields are derived again; for example,
        // accentColor follows the new primary. This instance keeps its old values.
        return of(scheme)
    }

    companion object {
        /**
         * Passes the 48 roles by position in the constructor's order. A new role has to go in at
         * the same place here, in the constructor and in toColorScheme, or values shift into the
         * wrong fields without any error.
         */
        @JvmStatic
        fun of(scheme: ColorScheme): AppSettings = AppSettings(scheme.primary.value.toLong(), scheme.onPrimary.value.toLong(), scheme.primaryContainer.value.toLong(), scheme.onPrimaryContainer.value.toLong(), scheme.inversePrimary.value.toLong(), scheme.secondary.value.toLong(), scheme.onSecondary.value.toLong(), scheme.secondaryContainer.value.toLong(), scheme.onSecondaryContainer.value.toLong(), scheme.tertiary.value.toLong(), scheme.onTertiary.value.toLong(), scheme.tertiaryContainer.value.toLong(), scheme.onTertiaryContainer.value.toLong(), scheme.background.value.toLong(), scheme.onBackground.value.toLong(), scheme.surface.value.toLong(), scheme.onSurface.value.toLong(), scheme.surfaceVariant.value.toLong(), scheme.onSurfaceVariant.value.toLong(), scheme.surfaceTint.value.toLong(), scheme.inverseSurface.value.toLong(), scheme.inverseOnSurface.value.toLong(), scheme.error.value.toLong(), scheme.onError.value.toLong(), scheme.errorContainer.value.toLong(), scheme.onErrorContainer.value.toLong(), scheme.outline.value.toLong(), scheme.outlineVariant.value.toLong(), scheme.scrim.value.toLong(), scheme.surfaceBright.value.toLong(), scheme.surfaceContainer.value.toLong(), scheme.surfaceContainerHigh.value.toLong(), scheme.surfaceContainerHighest.value.toLong(), scheme.surfaceContainerLow.value.toLong(), scheme.surfaceContainerLowest.value.toLong(), scheme.surfaceDim.value.toLong(), scheme.primaryFixed.value.toLong(), scheme.primaryFixedDim.value.toLong(), scheme.onPrimaryFixed.value.toLong(), scheme.onPrimaryFixedVariant.value.toLong(), scheme.secondaryFixed.value.toLong(), scheme.secondaryFixedDim.value.toLong(), scheme.onSecondaryFixed.value.toLong(), scheme.onSecondaryFixedVariant.value.toLong(), scheme.tertiaryFixed.value.toLong(), scheme.tertiaryFixedDim.value.toLong(), scheme.onTertiaryFixed.value.toLong(), scheme.onTertiaryFixedVariant.value.toLong())
    }
}

/**
 * An accent's primary colours: for the dark theme (primary, on-primary, container, on-container),
 * then the same four for the light theme.
 */
class ColorPalette(
    @JvmField val primaryDark: Long,
    @JvmField val onPrimaryDark: Long,
    @JvmField val primaryContainerDark: Long,
    @JvmField val onPrimaryContainerDark: Long,
    @JvmField val primaryLight: Long,
    @JvmField val onPrimaryLight: Long,
    @JvmField val primaryContainerLight: Long,
    @JvmField val onPrimaryContainerLight: Long,
)

/** The composition local of the app's colour scheme; withDefaults is lightColorScheme. */
object LocalSettings {
    /**
     * Because it is a staticCompositionLocalOf, AccentPalettes.lightPalette is what a reader gets
     * when no provider encloses it. Providing a new value recomposes the whole provided subtree
     * rather than only the places that read it.
     */
    @JvmField val LOCAL: ProvidableCompositionLocal<AppSettings> = staticCompositionLocalOf { AccentPalettes.lightPalette }

    /**
     * current and LOCAL are the same object, so providing either one is seen through both.
     */
    @JvmField val current: ProvidableCompositionLocal<AppSettings> = LOCAL

    /**
     * Holds that same local again; nothing here builds a separate one.
     */
    @JvmField val key: SettingsKey = SettingsKey(LOCAL)

    /** A role's colour (DefaultColorHolder) in the current MaterialTheme's scheme. */
    @JvmStatic
    fun resolveColor(role: (ColorScheme) -> Color, composer: ComposerAdapter): Long = role(MaterialThemeAdapter.a(composer).real).value.toLong()

    /**
     * Passes the 36 given colours to lightColorScheme by name. Every role it is not given, the
     * twelve fixed roles among them, keeps lightColorScheme's default. of then packs all 48 roles.
     * Each argument must already be a packed Color long, not ARGB.
     */
    @JvmStatic
    fun withDefaults(primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long, secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long, surfaceContainerLowest: Long, surfaceDim: Long, mask0: Int, mask1: Int): AppSettings =
        AppSettings.of(
            lightColorScheme(
                primary = Color(primary.toULong()),
                onPrimary = Color(onPrimary.toULong()),
                primaryContainer = Color(primaryContainer.toULong()),
                onPrimaryContainer = Color(onPrimaryContainer.toULong()),
                inversePrimary = Color(inversePrimary.toULong()),
                secondary = Color(secondary.toULong()),
                onSecondary = Color(onSecondary.toULong()),
                secondaryContainer = Color(secondaryContainer.toULong()),
                onSecondaryContainer = Color(onSecondaryContainer.toULong()),
                tertiary = Color(tertiary.toULong()),
                onTertiary = Color(onTertiary.toULong()),
                tertiaryContainer = Color(tertiaryContainer.toULong()),
                onTertiaryContainer = Color(onTertiaryContainer.toULong()),
                background = Color(background.toULong()),
                onBackground = Color(onBackground.toULong()),
                surface = Color(surface.toULong()),
                onSurface = Color(onSurface.toULong()),
                surfaceVariant = Color(surfaceVariant.toULong()),
                onSurfaceVariant = Color(onSurfaceVariant.toULong()),
                surfaceTint = Color(surfaceTint.toULong()),
                inverseSurface = Color(inverseSurface.toULong()),
                inverseOnSurface = Color(inverseOnSurface.toULong()),
                error = Color(error.toULong()),
                onError = Color(onError.toULong()),
                errorContainer = Color(errorContainer.toULong()),
                onErrorContainer = Color(onErrorContainer.toULong()),
                outline = Color(outline.toULong()),
                outlineVariant = Color(outlineVariant.toULong()),
                scrim = Color(scrim.toULong()),
                surfaceBright = Color(surfaceBright.toULong()),
                surfaceContainer = Color(surfaceContainer.toULong()),
                surfaceContainerHigh = Color(surfaceContainerHigh.toULong()),
                surfaceContainerHighest = Color(surfaceContainerHighest.toULong()),
                surfaceContainerLow = Color(surfaceContainerLow.toULong()),
                surfaceContainerLowest = Color(surfaceContainerLowest.toULong()),
                surfaceDim = Color(surfaceDim.toULong()),
            ),
        )
}

class SettingsKey(@JvmField val local: ProvidableCompositionLocal<AppSettings>)

/** Color(argb) as a packed Color long. */
object ArgbColors {
    /**
     * Example: 0xFF0000FF (opaque blue in ARGB) becomes 0xFF0000FF00000000. In sRGB the ARGB bits
     * move to the top 32 bits, and the alpha byte sets the sign bit, so the result is a negative
     * long.
     */
    @JvmStatic
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()
}

/** material3's default fixed colours (what lightColorScheme gives them). */
object FixedColors {
    /**
     * Built once, when FixedColors is first used. The twelve fields below read from it, so each
     * holds lightColorScheme's default for its role.
     */
    private val defaults = lightColorScheme()
    @JvmField val primaryFixed: Long = defaults.primaryFixed.value.toLong()
    @JvmField val primaryFixedDim: Long = defaults.primaryFixedDim.value.toLong()
    @JvmField val onPrimaryFixed: Long = defaults.onPrimaryFixed.value.toLong()
    @JvmField val onPrimaryFixedVariant: Long = defaults.onPrimaryFixedVariant.value.toLong()
    @JvmField val secondaryFixed: Long = defaults.secondaryFixed.value.toLong()
    @JvmField val secondaryFixedDim: Long = defaults.secondaryFixedDim.value.toLong()
    @JvmField val onSecondaryFixed: Long = defaults.onSecondaryFixed.value.toLong()
    @JvmField val onSecondaryFixedVariant: Long = defaults.onSecondaryFixedVariant.value.toLong()
    @JvmField val tertiaryFixed: Long = defaults.tertiaryFixed.value.toLong()
    @JvmField val tertiaryFixedDim: Long = defaults.tertiaryFixedDim.value.toLong()
    @JvmField val onTertiaryFixed: Long = defaults.onTertiaryFixed.value.toLong()
    @JvmField val onTertiaryFixedVariant: Long = defaults.onTertiaryFixedVariant.value.toLong()
}

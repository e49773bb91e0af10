/*
 * Builds the app's colour schemes from ARGB constants, each passed through ArgbColors.fromArgb
 * before use. paletteFor maps an AccentColor to an eight-colour ColorPalette, building a new one
 * on each call. The static initializer builds the two shared schemes once, when the class is first
 * initialized. The dark scheme is built first through the AppSettings constructor and also takes
 * the twelve fixed-role colours from FixedColors. The light scheme is then built through
 * LocalSettings.withDefaults and reuses the primary values declared at the top of the block.
 */
package unnamed;

import com.garveno.baic2.core.model.AccentColor;

/**
 * Declared abstract and holding only static members, so it cannot be created with new; callers
 * read the two schemes or call paletteFor.
 */
public abstract class AccentPalettes {

    /**
     * Assigned exactly once in the static block, after LocalSettings and FixedColors have been
     * read; it receives 48 colours, the 36 dark roles followed by the twelve fixed roles.
     */
    public static final AppSettings darkPalette;
    /**
     * Assigned after darkPalette through LocalSettings.withDefaults, which receives 36 colours
     * plus two trailing int arguments and none of the twelve fixed roles.
     */
    public static final AppSettings lightPalette;

    /**
     * The BLUE branch passes the same eight values the static block uses for primaryDark,
     * onPrimaryDark, primaryContainerDark, onPrimaryContainerDark, primaryLight, onPrimaryLight,
     * primaryContainerLight and onPrimaryContainerLight, in that order, so its palette matches the
     * base schemes' primary group argument by argument.
     */
    public static final ColorPalette paletteFor(AccentColor color) {
        // Switching on a null enum value throws NullPointerException here, before any palette is
        // built.
        switch (color) {
            case RED:
                return new ColorPalette(ArgbColors.fromArgb(4294937220L), ArgbColors.fromArgb(4280946190L), ArgbColors.fromArgb(4283046683L), ArgbColors.fromArgb(4294957783L), ArgbColors.fromArgb(4291178287L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4294957783L), ArgbColors.fromArgb(4282449922L));
            case ORANGE:
                return new ColorPalette(ArgbColors.fromArgb(4294942842L), ArgbColors.fromArgb(4280947210L), ArgbColors.fromArgb(4283048727L), ArgbColors.fromArgb(4294958283L), ArgbColors.fromArgb(4290920716L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4294959315L), ArgbColors.fromArgb(4281996808L));
            case PINK:
                return new ColorPalette(ArgbColors.fromArgb(4294942670L), ArgbColors.fromArgb(4280946205L), ArgbColors.fromArgb(4283046710L), ArgbColors.fromArgb(4294957548L), ArgbColors.fromArgb(4290910334L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4294957548L), ArgbColors.fromArgb(4282056741L));
            case PURPLE:
                return new ColorPalette(ArgbColors.fromArgb(4291536639L), ArgbColors.fromArgb(4280225594L), ArgbColors.fromArgb(4281672026L), ArgbColors.fromArgb(4293778687L), ArgbColors.fromArgb(4286201824L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4293778687L), ArgbColors.fromArgb(4280945492L));
            case INDIGO:
                return new ColorPalette(ArgbColors.fromArgb(4288655103L), ArgbColors.fromArgb(4279375674L), ArgbColors.fromArgb(4280166483L), ArgbColors.fromArgb(4292731391L), ArgbColors.fromArgb(4282339765L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4292731391L), ArgbColors.fromArgb(4278852180L));
            case BLUE:
                return new ColorPalette(ArgbColors.fromArgb(4286227191L), ArgbColors.fromArgb(4278653990L), ArgbColors.fromArgb(4279970378L), ArgbColors.fromArgb(4292273407L), ArgbColors.fromArgb(4281229264L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4292667135L), ArgbColors.fromArgb(4278852413L));
            case TEAL:
                return new ColorPalette(ArgbColors.fromArgb(4285521104L), ArgbColors.fromArgb(4278854432L), ArgbColors.fromArgb(4279384630L), ArgbColors.fromArgb(4291883244L), ArgbColors.fromArgb(4278221163L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4291883244L), ArgbColors.fromArgb(4278199583L));
            case GREEN:
                return new ColorPalette(ArgbColors.fromArgb(4287881115L), ArgbColors.fromArgb(4278985746L), ArgbColors.fromArgb(4279713058L), ArgbColors.fromArgb(4292407514L), ArgbColors.fromArgb(4281236786L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4292407514L), ArgbColors.fromArgb(4278660112L));
        }
        // Reached only for an AccentColor constant with no case above; the null return after it
        // happens only if noMatch returns normally.
        Branches.noMatch();
        return null;
    }

    static {
        // primaryDark and primaryLight come first because both schemes use them: the dark call
        // passes primaryDark in slots 1 and 20, and the light call passes primaryLight in slots 1
        // and 20 and primaryDark in slot 5.
        long primaryDark = ArgbColors.fromArgb(4286227191L);
        long primaryLight = ArgbColors.fromArgb(4281229264L);
        long onPrimaryDark = ArgbColors.fromArgb(4278653990L);
        long primaryContainerDark = ArgbColors.fromArgb(4279970378L);
        long onPrimaryContainerDark = ArgbColors.fromArgb(4292273407L);
        // Same value as primaryLight, so the dark scheme's inverse primary equals the light
        // scheme's primary, just as the light call uses primaryDark for its fifth argument.
        long inversePrimaryDark = ArgbColors.fromArgb(4281229264L);
        long secondaryDark = ArgbColors.fromArgb(4288324530L);
        long onSecondaryDark = ArgbColors.fromArgb(4279309596L);
        long secondaryContainerDark = ArgbColors.fromArgb(4280494646L);
        long onSecondaryContainerDark = ArgbColors.fromArgb(4292666092L);
        long tertiaryDark = ArgbColors.fromArgb(4286435327L);
        long onTertiaryDark = ArgbColors.fromArgb(4278591531L);
        long tertiaryContainerDark = ArgbColors.fromArgb(4279382077L);
        long onTertiaryContainerDark = ArgbColors.fromArgb(4291685370L);
        // Several dark roles share values: surfaceContainerDark repeats backgroundDark,
        // onBackgroundDark, onSurfaceDark and inverseSurfaceDark are equal, and surfaceBrightDark
        // equals outlineVariantDark. Each is a separate constant, so editing one does not change
        // the others.
        long backgroundDark = ArgbColors.fromArgb(4278913805L);
        long onBackgroundDark = ArgbColors.fromArgb(4293454058L);
        long surfaceDark = ArgbColors.fromArgb(4279242771L);
        long onSurfaceDark = ArgbColors.fromArgb(4293454058L);
        long surfaceVariantDark = ArgbColors.fromArgb(4280032289L);
        long onSurfaceVariantDark = ArgbColors.fromArgb(4288716968L);
        long surfaceBrightDark = ArgbColors.fromArgb(4280690220L);
        long surfaceContainerDark = ArgbColors.fromArgb(4278913805L);
        long surfaceContainerHighDark = ArgbColors.fromArgb(4279571737L);
        long surfaceContainerHighestDark = ArgbColors.fromArgb(4279900703L);
        long surfaceContainerLowDark = ArgbColors.fromArgb(4280295462L);
        long surfaceContainerLowestDark = ArgbColors.fromArgb(4279374358L);
        long surfaceDimDark = ArgbColors.fromArgb(4279111185L);
        long inverseSurfaceDark = ArgbColors.fromArgb(4293454058L);
        long inverseOnSurfaceDark = ArgbColors.fromArgb(4279900702L);
        long errorDark = ArgbColors.fromArgb(4294929259L);
        long onErrorDark = ArgbColors.fromArgb(4280945162L);
        long errorContainerDark = ArgbColors.fromArgb(4283045144L);
        long onErrorContainerDark = ArgbColors.fromArgb(4294957784L);
        long outlineDark = ArgbColors.fromArgb(4282006082L);
        long outlineVariantDark = ArgbColors.fromArgb(4280690220L);
        long scrimDark = ArgbColors.fromArgb(4278190080L);

        // reads LocalSettings.key, which initializes LocalSettings first
        SettingsKey densityKey = LocalSettings.key;
        // These twelve values go after the 36 dark roles, in three groups of four: primary,
        // secondary and tertiary, each as fixed, fixed dim, on fixed and on fixed variant.
        long primaryFixed = FixedColors.primaryFixed;
        long primaryFixedDim = FixedColors.primaryFixedDim;
        long onPrimaryFixed = FixedColors.onPrimaryFixed;
        long onPrimaryFixedVariant = FixedColors.onPrimaryFixedVariant;
        long secondaryFixed = FixedColors.secondaryFixed;
        long secondaryFixedDim = FixedColors.secondaryFixedDim;
        long onSecondaryFixed = FixedColors.onSecondaryFixed;
        long onSecondaryFixedVariant = FixedColors.onSecondaryFixedVariant;
        long tertiaryFixed = FixedColors.tertiaryFixed;
        long tertiaryFixedDim = FixedColors.tertiaryFixedDim;
        long onTertiaryFixed = FixedColors.onTertiaryFixed;
        long onTertiaryFixedVariant = FixedColors.onTertiaryFixedVariant;

        // Arguments are matched purely by position, so a change to the AppSettings parameter order
        // would swap colours without any compile error; slot 20 repeats primaryDark.
        darkPalette = new AppSettings(primaryDark, onPrimaryDark, primaryContainerDark, onPrimaryContainerDark, inversePrimaryDark, secondaryDark, onSecondaryDark, secondaryContainerDark, onSecondaryContainerDark, tertiaryDark, onTertiaryDark, tertiaryContainerDark, onTertiaryContainerDark, backgroundDark, onBackgroundDark, surfaceDark, onSurfaceDark, surfaceVariantDark, onSurfaceVariantDark, primaryDark, inverseSurfaceDark, inverseOnSurfaceDark, errorDark, onErrorDark, errorContainerDark, onErrorContainerDark, outlineDark, outlineVariantDark, scrimDark, surfaceBrightDark, surfaceContainerDark, surfaceContainerHighDark, surfaceContainerHighestDark, surfaceContainerLowDark, surfaceContainerLowestDark, surfaceDimDark, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant);

        // The light roles are declared only after darkPalette is assigned; of the earlier locals,
        // only primaryLight and primaryDark are reused below.
        long onPrimaryLight = ArgbColors.fromArgb(4294967295L);
        long primaryContainerLight = ArgbColors.fromArgb(4292667135L);
        long onPrimaryContainerLight = ArgbColors.fromArgb(4278852413L);
        long secondaryLight = ArgbColors.fromArgb(4284113004L);
        long onSecondaryLight = ArgbColors.fromArgb(4294967295L);
        long secondaryContainerLight = ArgbColors.fromArgb(4293125868L);
        long onSecondaryContainerLight = ArgbColors.fromArgb(4279704354L);
        long tertiaryLight = ArgbColors.fromArgb(4279205004L);
        long onTertiaryLight = ArgbColors.fromArgb(4294967295L);
        long tertiaryContainerLight = ArgbColors.fromArgb(4291620081L);
        long onTertiaryContainerLight = ArgbColors.fromArgb(4278461483L);
        long backgroundLight = ArgbColors.fromArgb(4294638331L);
        long onBackgroundLight = ArgbColors.fromArgb(4279900702L);
        long surfaceLight = ArgbColors.fromArgb(4294967295L);
        long onSurfaceLight = ArgbColors.fromArgb(4279900702L);
        long surfaceVariantLight = ArgbColors.fromArgb(4293914867L);
        long onSurfaceVariantLight = ArgbColors.fromArgb(4283782494L);
        long surfaceBrightLight = ArgbColors.fromArgb(4294967295L);
        long surfaceDimLight = ArgbColors.fromArgb(4293717231L);
        long surfaceContainerLight = ArgbColors.fromArgb(4294243574L);
        long surfaceContainerHighLight = ArgbColors.fromArgb(4293848817L);
        long surfaceContainerHighestLight = ArgbColors.fromArgb(4293454060L);
        long surfaceContainerLowLight = ArgbColors.fromArgb(4294506746L);
        long surfaceContainerLowestLight = ArgbColors.fromArgb(4294967295L);
        // The nine inline fromArgb values fill slots 21 to 29, the same positions that
        // inverseSurfaceDark through scrimDark take in the dark call. The last two integer
        // arguments are passed to withDefaults as they stand.
        lightPalette = LocalSettings.withDefaults(primaryLight, onPrimaryLight, primaryContainerLight, onPrimaryContainerLight, primaryDark, secondaryLight, onSecondaryLight, secondaryContainerLight, onSecondaryContainerLight, tertiaryLight, onTertiaryLight, tertiaryContainerLight, onTertiaryContainerLight, backgroundLight, onBackgroundLight, surfaceLight, onSurfaceLight, surfaceVariantLight, onSurfaceVariantLight, primaryLight, ArgbColors.fromArgb(4280953392L), ArgbColors.fromArgb(4294111988L), ArgbColors.fromArgb(4292426298L), ArgbColors.fromArgb(4294967295L), ArgbColors.fromArgb(4294957784L), ArgbColors.fromArgb(4282449922L), ArgbColors.fromArgb(4291085516L), ArgbColors.fromArgb(4292927718L), ArgbColors.fromArgb(4278190080L), surfaceBrightLight, surfaceContainerLight, surfaceContainerHighLight, surfaceContainerHighestLight, surfaceContainerLowLight, surfaceContainerLowestLight, surfaceDimLight, 0, 65520);
    }
}

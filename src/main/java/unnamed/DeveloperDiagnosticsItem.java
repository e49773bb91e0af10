/*
 * Renders the developer settings row that copies diagnostics. When composer.R allows it, the row
 * gets localized title and description strings, a remembered icon lambda built from logSource, and
 * a ChatExportTask kept in the composer's slot, and all of them are passed to
 * DiagnosticsCard.render. Otherwise composer.U() is called instead.
 */
package unnamed;

import com.garveno.baic2.R;

public final class DeveloperDiagnosticsItem implements ThreeArgFunction {
    public final String firstText;
    public final LogSource logSource;
    public final String secondText;
    public final BuildInfo actions;
    public final SettingsState state;
    public final String thirdText;

    public DeveloperDiagnosticsItem(SettingsState state, BuildInfo actions, String firstText, String secondText, String thirdText, LogSource logSource) {
        this.state = state;
        this.actions = actions;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.logSource = logSource;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        qk1 scope = (qk1) arg1;
        ComposerAdapter composer = (ComposerAdapter) arg2;
        // arg3 must be an Integer; any other type throws ClassCastException.
        int changed = (Integer) arg3;
        scope.getClass();
        int lowBit = changed & 1;
        // The second argument is false only when the bits of changed under mask 17 equal exactly
        // 16. For example, changed 16 gives false, while 17 or 0 give true.
        if (composer.R(lowBit, (changed & 17) != 16)) {
            String title = StringResources.getString(R.string.settings_developer_copy_diagnostics, composer);
            String description = StringResources.getString(R.string.settings_developer_copy_diagnostics_desc, composer);
            ComposableLambdaHolder icon = ComposerFlags.rememberLambda(1590497003, new LogSourceLambda(this.logSource, (byte) 13), composer);
            boolean invalid = composer.h(this.state);
            boolean invalidWithActions = invalid | composer.f(this.actions);
            String first = this.firstText;
            boolean invalidWithFirst = invalidWithActions | composer.f(first);
            String second = this.secondText;
            boolean invalidWithSecond = invalidWithFirst | composer.f(second);
            String third = this.thirdText;
            boolean invalidWithThird = invalidWithSecond | composer.f(third);
            Object remembered = composer.O();
            // The task is rebuilt and stored through composer.j0 when any check on state, actions
            // or the three texts reports true, or when the slot still holds
            // AppDefaults.DEFAULT_ENTRY.
            if (invalidWithThird || remembered == AppDefaults.DEFAULT_ENTRY) {
                LogSource logSource = this.logSource;
                remembered = new ChatExportTask(this.state, this.actions, first, second, third, logSource);
                composer.j0(remembered);
            }
            DiagnosticsCard.render(title, null, description, null, icon, false, false, (AnimationJob) remembered, 0L, composer, 24576, 362);
        } else {
            composer.U();
        }
        return sx3.a;
    }
}

/*
 * Value-like holder of build settings: every BuildInfo equals every other, hashCode is a fixed
 * value and toString returns one fixed description.
 */
package unnamed;

public final class BuildInfo implements SettingsActions {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BuildInfo;
    }

    @Override
    public final int hashCode() {
        // The result never varies, which keeps it consistent with equals treating all instances as
        // equal.
        return ((((Integer.hashCode(24) + 1418246249) * 31) + 1305140918) * 31) + 1090594823;
    }

    @Override
    public final String toString() {
        return "BuildInfo(versionName=0.3.0, versionCode=24, applicationId=com.example.assistant, buildType=release)";
    }

    public BuildInfo() {
    }
}

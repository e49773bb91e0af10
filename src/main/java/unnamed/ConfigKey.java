/*
 * Immutable key built from a ConfigKeyBuilder: it copies the builder's key, value and flag with
 * casts and compares and hashes them by value.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigKey {
    public final KeySpec key;
    public final ValueSpec value;
    public final Boolean flag;

    /**
     * Each cast throws ClassCastException if the builder holds another type; null fields pass
     * through as null.
     */
    public ConfigKey(ConfigKeyBuilder encodingChain) {
        this.key = (KeySpec) encodingChain.key;
        this.flag = (Boolean) encodingChain.flag;
        this.value = (ValueSpec) encodingChain.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ConfigKey) {
                ConfigKey configKey = (ConfigKey) obj;
                // The two equal(null, null) checks sit in the same positions where hashCode puts
                // null, so field order matches across both methods.
                if (ObjectEquality.equal(this.key, configKey.key) && ObjectEquality.equal(null, null) && ObjectEquality.equal(this.flag, configKey.flag) && ObjectEquality.equal(null, null) && ObjectEquality.equal(this.value, configKey.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts null entries as 0, so the null slots only shift the result and
        // equal keys still hash alike.
        return Arrays.hashCode(new Object[]{this.key, null, this.flag, null, this.value});
    }
}

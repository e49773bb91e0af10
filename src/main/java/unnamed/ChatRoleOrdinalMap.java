/*
 * Fills an array indexed by ChatRole ordinal with SYSTEM 1, USER 2, ASSISTANT 3 and TOOL 4, and 0
 * for any other constant, so code can switch on roles by these numbers.
 */
package unnamed;

import com.garveno.baic2.core.model.ChatRole;

public abstract class ChatRoleOrdinalMap {
    public static final int[] $SwitchMap$com$garveno$baic2$core$model$ChatRole;

    static {
        int[] ordinals = new int[ChatRole.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed, so its slot
        // stays 0.
        try {
            ordinals[ChatRole.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChatRole.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChatRole.ASSISTANT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChatRole.TOOL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garveno$baic2$core$model$ChatRole = ordinals;
    }
}

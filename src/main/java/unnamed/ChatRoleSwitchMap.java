/*
 * Builds a table indexed by ChatRole ordinal that gives USER 1, ASSISTANT 2, TOOL 3 and SYSTEM 4,
 * leaving 0 for any other ordinal, so switch code can branch on fixed case numbers.
 */
package unnamed;

import com.garveno.baic2.core.model.ChatRole;

public abstract class ChatRoleSwitchMap {
   public static final int[] $SwitchMap$com$garveno$baic2$core$model$ChatRole;

   // Constants missing at runtime are skipped.
   static {
      int[] ordinals = new int[ChatRole.values().length];
      try {
         ordinals[ChatRole.USER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ChatRole.ASSISTANT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ChatRole.TOOL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ChatRole.SYSTEM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$garveno$baic2$core$model$ChatRole = ordinals;
   }
}

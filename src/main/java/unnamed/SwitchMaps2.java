/*
 * Builds lookup tables that map enum ordinals to case numbers starting at 1 for switch statements
 * over AppLanguage and ChatRole; a constant missing at run time is skipped through the
 * NoSuchFieldError catch instead of failing class setup, and its slot stays 0.
 */
package unnamed;

import com.garveno.baic2.core.model.AppLanguage;
import com.garveno.baic2.core.model.AppMode;
import com.garveno.baic2.core.model.ChatRole;

public abstract class SwitchMaps2 {
   public static final int[] $SwitchMap$com$garveno$baic2$core$model$AppLanguage;
   public static final int[] $SwitchMap$com$garveno$baic2$core$model$ChatRole;

   static {
      int[] languages = new int[AppLanguage.values().length];
      try {
         languages[AppLanguage.CHINESE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         languages[AppLanguage.ENGLISH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         languages[AppLanguage.SYSTEM.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$garveno$baic2$core$model$AppLanguage = languages;
      // Only USER and ASSISTANT get case numbers; every other role keeps 0, which matches no case.
      int[] roles = new int[ChatRole.values().length];
      try {
         roles[ChatRole.USER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         roles[ChatRole.ASSISTANT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$garveno$baic2$core$model$ChatRole = roles;
      // This third table is filled at fixed positions 0 to 3 rather than by constant ordinals.
      int[] options = new int[AppMode.values().length];
      try {
         options[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         options[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         options[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         options[3] = 4;
      } catch (NoSuchFieldError e) {}
   }
}

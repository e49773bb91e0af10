/*
 * Treats each value as a String key and answers true when the wrapped Bundle lacks that key, and
 * false when it holds it.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleKeyFilter implements EventSink {
   public final byte kind;
   public final Bundle bundle;

   public BundleKeyFilter(Bundle bundle, byte kind) {
      this.kind = kind;
      this.bundle = bundle;
   }

   @Override
   public final Object apply(Object value) {
      byte kind = this.kind;
      BaseBundle bundle = this.bundle;
      String key = (String) value;
      boolean containsKey;
      // Both branches run the same containsKey check, so every kind value gives the same answer.
      switch (kind) {
         case 0:
            containsKey = bundle.containsKey(key);
            break;
         default:
            containsKey = bundle.containsKey(key);
            break;
      }

      return !containsKey;
   }
}

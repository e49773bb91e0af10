/*
 * Map entry kept by an ArrayMap, holding a back-reference to its owning map, a fixed key and a
 * changeable value. Equality and hashing follow the Map.Entry rules on key and value, so it can
 * match entries from any map, while ordering looks at the key alone.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, Comparable {
   public final ArrayMap map;
   public final Comparable key;
   public Object value;
   
   public ArrayMapEntry(final ArrayMap map, final Comparable key, final Object value) {
      super();
      this.map = map;
      this.key = key;
      this.value = value;
   }
   
   /**
    * Entries with equal keys compare as 0 whatever their values; the argument must be an
    * ArrayMapEntry, and a null key on this entry throws NullPointerException.
    */
   @Override
   public int compareTo( Object other) {
       int thisKey = this.key.compareTo(((ArrayMapEntry) other).key);
       return thisKey;
   }
   
   @Override
   public boolean equals( Object obj) {
      if (obj == this) {
         return true;
      }
      else if (!(obj instanceof Map.Entry)) {
         return false;
      }
      else {
         Map.Entry entry = (Map.Entry)obj;
         if (this.key == null) {
            if (entry.getKey() != null) {
               return false;
            }
         } else if (!this.key.equals(entry.getKey())) {
            return false;
         }

         if (this.value == null) {
            if (entry.getValue() != null) {
               return false;
            }
         } else if (!this.value.equals(entry.getValue())) {
            return false;
         }

         return true;
      }
   }
   
   @Override
   public Object getKey() {
      Comparable result = this.key;
      return result;
   }
   
   @Override
   public Object getValue() {
      Object result = this.value;
      return result;
   }
   
   @Override
   public int hashCode() {
      int hashCoded = this.key == null ? 0 : this.key.hashCode();
      int h = hashCoded ^ (this.value == null ? 0 : this.value.hashCode());
      return h;
   }
   
   @Override
   public Object setValue( Object var) {
      // The owning map is checked before the write, so if that call throws, the old value stays in
      // place.
      this.map.checkMutable();
      Object v = this.value;
      this.value = var;
      return v;
   }
   
   @Override
   public String toString() {
      return CommonUtils.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
   }
}

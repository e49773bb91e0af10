/*
 * Static kotlinx.serialization helpers. They gather a descriptor's element names and turn a
 * descriptor list into an array. They also read an int, long or string field from a JsonObject,
 * giving null when the field is absent, not a primitive or unreadable.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonHelpers {
   public static final SerialDescriptor[] EMPTY_DESCRIPTORS = new SerialDescriptor[0];

   public static final Set getElementNames(SerialDescriptor descriptor) {
      // Descriptors that already hold their names return that set directly. Others are walked
      // index by index, and repeated names collapse into one set entry.
      if (descriptor instanceof NamedDescriptor) {
         return ((NamedDescriptor) descriptor).getSerialNames();
      }
      HashSet set = new HashSet<>(descriptor.getElementsCount());
      int count = descriptor.getElementsCount();

      for (int index = 0; index < count; ++index) {
         set.add(descriptor.getElementName(index));
      }

      return set;
   }

   public static final SerialDescriptor[] toDescriptorArray(List list) {
      // A null or empty list yields the shared EMPTY_DESCRIPTORS array, so callers get a non-null
      // result either way.
      if (list == null || list.isEmpty()) {
         list = null;
      }

      if (list != null) {
         SerialDescriptor[] descriptors = (SerialDescriptor[]) list.toArray(new SerialDescriptor[0]);
         if (descriptors != null) {
            return descriptors;
         }
      }

      return EMPTY_DESCRIPTORS;
   }

   public static final Integer getIntOrNull(JsonObject object, String key) {
      Object element = object.get(key);
      JsonPrimitive primitive;
      // Missing keys and nested objects or arrays both end up as null here.
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive) element;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         return JsonPrimitives.intOrNull(primitive);
      }

      return null;
   }

   public static final Long getLongOrNull(JsonObject object, String key) {
      Object element = object.get(key);
      JsonPrimitive primitive;
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive) element;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         try {
            return JsonPrimitives.longValue(primitive);
         } catch (JsonParseException e) {
            return null;
         }
      }

      return null;
   }

   public static final String getStringOrNull(JsonObject object, String key) {
      Object element = object.get(key);
      JsonPrimitive primitive;
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive) element;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         JsonNullHolder nullHolder = JsonPrimitives.nullHolder;
         // JsonNull is itself a JsonPrimitive, so it is checked first. Other primitives return
         // their raw content, so the number 42 gives "42".
         if (primitive instanceof JsonNull) {
            return null;
         }

         return primitive.getContent();
      }

      return null;
   }
}

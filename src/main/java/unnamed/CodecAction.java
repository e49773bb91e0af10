/*
 * Event callback that takes a DescriptorBuilder and hands it, with the stored item list and codec,
 * to one of two DocumentTextCodec methods chosen by mode.
 */
package unnamed;

import com.garveno.baic2.core.model.DocumentTextCodec;

import java.util.List;

public final class CodecAction implements EventSink {
   public final List items;
   public final DocumentTextCodec codec;
   public final byte mode;

   public CodecAction( List list, DocumentTextCodec codec, byte kind ) {
      this.mode = kind;
      this.items = list;
      this.codec = codec;
   }

   @Override
   public Object invoke( Object p1 ) {
      byte mode = this.mode;
      DocumentTextCodec codec = this.codec;
      List items = this.items;
      DescriptorBuilder builder = (DescriptorBuilder)p1;
      // Mode 0 calls describe and every other mode calls describeEntries; an argument that is not
      // a DescriptorBuilder throws ClassCastException first.
      switch (mode) {
         case 0:
            return DocumentTextCodec.describe( items, codec, builder );
         default:
            return DocumentTextCodec.describeEntries( items, codec, builder );
      }
   }
}

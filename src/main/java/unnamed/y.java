/*
 * Base kotlinx.serialization serializer for collections that decodes elements into an ArrayList
 * builder. e begins a composite decoder on the descriptor, asks it for element indices until it
 * returns -1, and hands each index, shifted by the builder's size at the start, to the subclass's
 * f together with the builder; it then ends the structure and returns the list through h.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;

public abstract class y implements KSerializer {
    public final Object e(Decoder decoder) {
        Object builder = a();
        int builderSize = b(builder);
        CompositeDecoder compositeDecoder = Structures.begin(decoder, getDescriptor());
        while (true) {
            int index = compositeDecoder.m(getDescriptor());
            if (index == -1) {
                break;
            }
            // The builder from a() starts empty, so builderSize is 0 and indices reach f
            // unchanged.
            f(compositeDecoder, index + builderSize, builder);
        }
        compositeDecoder.b(getDescriptor());
        return h(builder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return e(decoder);
    }

    public int b(Object builder) {
        ArrayList list = (ArrayList) builder;
        return list.size();
    }

    public Iterator c(Object collection) {
        return ((Collection) collection).iterator();
    }

    public int d(Object collection) {
        return ((Collection) collection).size();
    }

    public Object h(Object builder) {
        ArrayList list = (ArrayList) builder;
        return list;
    }

    public Object a() {
        return new ArrayList<>();
    }

    public abstract void f(CompositeDecoder decoder, int index, Object builder);

    public Object g(Object collection) {
        throw null;
    }
}

/*
 * Holds three untyped fields that each method casts differently. create reads encodings as a Set
 * of LogTag and builds an EncodingResult from parent and sources. isDefault reads encodings as a
 * ClickListener and walks the parent chain. The no-argument constructor leaves all three fields
 * null, so they must be assigned before either method is called.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

public final class EncodingChain {
    public Object encodings;
    public Object parent;
    public Object sources;

    public EncodingChain(EncodingSource encodingSource, EncodingChain encodingChain) {
        this.encodings = encodingSource;
        this.parent = encodingChain;
        this.sources = encodingSource.settings;
    }

    public final EncodingResult create(LogTag logTag, ReadOptions readOptions) {
        if (((Set) this.encodings).contains(logTag)) {
            return new EncodingResult((TransportContext) this.parent, logTag, readOptions, (EncodingConfig) this.sources);
        }
        Object[] objArr = {logTag, this.encodings};
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", objArr));
    }

    public final boolean isDefault() {
        // Returns true as soon as a link's value differs from its sources. When the two match, the
        // result depends on the parent, and a matching link with no parent gives false.
        if (((ClickListener) this.encodings).getValue() == this.sources) {
            EncodingChain encodingChain = (EncodingChain) this.parent;
            if (encodingChain == null || !encodingChain.isDefault()) {
                return false;
            }
        }
        return true;
    }

    public EncodingChain() {
    }
}

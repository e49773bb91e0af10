/*
 * Rule that matches when the second element has the attribute named by the normalized key and the
 * pattern is found anywhere in that attribute's value. The first element is ignored.
 */
package unnamed;

import java.util.regex.Pattern;

public final class AttributeRegexMatch extends PairwiseRule {
    public final String key;
    public final Pattern pattern;

    public AttributeRegexMatch(final String s, final Pattern pattern) {
        // The key is normalized once here, so matches and toString both use the normalized form.
        this.key = TextNormalizer.normalize(s);
        this.pattern = pattern;
    }

    @Override
    public final boolean matches(final Element element, final Element element2) {
        final String key = this.key;

        // find() accepts a partial match. A missing attribute returns false before its value is
        // read.
        return element2.hasAttribute(key) && this.pattern.matcher(element2.attribute(key)).find();
    }

    @Override
    public final int getWeight() {
        return 8;
    }

    @Override
    public final String toString() {
        final String string = this.pattern.toString();

        return HashMixer.join("[", this.key, "~=", string, "]");
    }
}

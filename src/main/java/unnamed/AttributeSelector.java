/*
 * Tests one attribute of an element against a stored string, and reports a fixed cost and a
 * bracketed text form, all chosen by the operator byte. Key and value come from AttributeEvaluator
 * and are cast to String in every method. Operators 0 to 3 map to "=", "*=", "$=" and "!=", and
 * every other byte falls to "^="; matches, cost and toString share this mapping, so a new operator
 * needs a branch in all three.
 */
package unnamed;

public final class AttributeSelector extends AttributeEvaluator {
    public final byte operator;

    /**
     * Each case returns false as soon as its test fails; a passing case leaves the switch and
     * reaches the final return true. The context element is never read.
     */
    @Override
    public final boolean matches(Element context, Element element) {
        switch (this.operator) {
            // Equality ignores case and trims the attribute value, so an attribute of "  Red "
            // matches a stored "red"; a missing attribute fails first.
            case 0 -> {
                String key = (String) this.key;
                boolean result = element.hasAttribute(key);
                if (!result) return false;
                String attributeValue = element.attribute(key);
                Object value = this.value;
                if (!((String) value).equalsIgnoreCase(attributeValue.trim())) return false;
            }
            case 1 -> {
                String attributeKey = (String) this.key;
                boolean containsKey = element.hasAttribute(attributeKey);
                if (!containsKey) return false;
                String attributeValue = element.attribute(attributeKey);
                Object value = this.value;
                // Only the attribute side goes through TextNormalizer; the stored value is used as
                // it is, so it must already be in that form for the test to succeed.
                String lowerValue = TextNormalizer.normalize(attributeValue);
                String str = (String) value;
                if (!lowerValue.contains(str)) return false;
            }
            case 2 -> {
                String attributeKey = (String) this.key;
                boolean containsKey = element.hasAttribute(attributeKey);
                if (!containsKey) return false;
                String attributeValue = element.attribute(attributeKey);
                Object value = this.value;
                String lowerValue = TextNormalizer.normalize(attributeValue);
                String str = (String) value;
                if (!lowerValue.endsWith(str)) return false;
            }
            case 3 -> {
                String attributeKey = (String) this.key;
                String actualValue = element.attribute(attributeKey);
                Object expectedValue = this.value;
                String str = (String) expectedValue;
                // Inverted test: the element matches unless the value equals the stored one
                // ignoring case, and no presence check comes first.
                if (str.equalsIgnoreCase(actualValue)) return false;
            }
            default -> {
                String attributeKey = (String) this.key;
                boolean containsKey = element.hasAttribute(attributeKey);
                if (!containsKey) return false;
                String attributeValue = element.attribute(attributeKey);
                Object value = this.value;
                String lowerValue = TextNormalizer.normalize(attributeValue);
                String str = (String) value;
                if (!lowerValue.startsWith(str)) return false;
            }
        }
        return true;
    }

    /**
     * Fixed weight per operator: substring search is highest at 6, suffix and prefix are 4,
     * equality and inequality are 3.
     */
    @Override
    public final int cost() {
        switch (this.operator) {
            case 0 -> {
                return 3;
            }
            case 1 -> {
                return 6;
            }
            case 2 -> {
                return 4;
            }
            case 3 -> {
                return 3;
            }
            default -> {
                return 4;
            }
        }
    }

    /**
     * Joins bracket, key, operator symbol, value and bracket, giving for example [href^=http].
     */
    @Override
    public final String toString() {
        switch (this.operator) {
            case 0 -> {
                return Hash.concat("[", (String) this.key, "=", (String) this.value, "]");
            }
            case 1 -> {
                return Hash.concat("[", (String) this.key, "*=", (String) this.value, "]");
            }
            case 2 -> {
                return Hash.concat("[", (String) this.key, "$=", (String) this.value, "]");
            }
            case 3 -> {
                return Hash.concat("[", (String) this.key, "!=", (String) this.value, "]");
            }
            default -> {
                return Hash.concat("[", (String) this.key, "^=", (String) this.value, "]");
            }
        }
    }

    public AttributeSelector(String b, String c, boolean ob, byte operator) {
        super(b, c, ob);
        this.operator = operator;
    }
}

/*
 * Resolves a TokenType to a LayoutSpec using the TokenValues that the composer provides under
 * resolverKey. Most ordinals return a stored spec directly. Some derive one through
 * ArrangementSpec.create with PercentConstants.arrangementDefault, and withDefaultPadding does
 * this for three of them.
 */
package unnamed;

public abstract class TokenResolver {
    public static final ResolverKey resolverKey;

    static {
        DefaultResolver resolver = new DefaultResolver((byte) 0);
        // Created once when the class loads, pairing a DefaultResolver with the key that resolve
        // consumes.
        resolverKey = new ResolverKey(resolver, (byte) 1);
    }

    public static final LayoutSpec resolve(TokenType token, Composer composer) {
        // The values come from the composer at the time of the call, so the result follows
        // whatever it provides for resolverKey there.
        TokenValues values = (TokenValues) composer.consume(resolverKey);
        // Dispatch is by ordinal, so reordering the TokenType constants changes which spec each
        // token gets. Ordinals 6 and 13 return fixed singletons.
        switch (token.ordinal()) {
            case 0: return values.primaryStart;
            case 1: return values.primaryCenter;
            case 2: return values.primaryEnd;
            case 3: return withDefaultPadding(values.primaryCenter);
            case 4: return values.secondaryStart;
            case 5: return withDefaultPadding(values.secondaryStart);
            case 6: return NoOpSpec.INSTANCE;
            case 7: return values.spaceAround;
            case 8: {
                Spacing spacing;
                return ArrangementSpec.create(values.spaceAround, spacing = PercentConstants.arrangementDefault, null, null, spacing, 6);
            }
            case 9: return values.spaceEvenly;
            case 10: {
                Spacing spacing;
                return ArrangementSpec.create(values.spaceAround, null, spacing = PercentConstants.arrangementDefault, spacing, null, 9);
            }
            case 11: return withDefaultPadding(values.spaceAround);
            case 12: return values.secondaryCenter;
            case 13: return NoneSpec.INSTANCE;
            case 14: return values.secondaryEnd;
            // An ordinal above 14 calls ErrorLog.unreachable and yields null.
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    public static ArrangementSpec withDefaultPadding(ArrangementSpec spec) {
        Spacing spacing;
        return ArrangementSpec.create(spec, null, null, spacing = PercentConstants.arrangementDefault, spacing, 3);
    }
}

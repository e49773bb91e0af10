/*
 * Parses a media type string into a ParsedMediaType that holds the original string and its
 * parameters as a flat array of alternating names and values. The type and subtype must match at
 * the start of the string. Each following parameter must then match exactly where the previous
 * match ended. Failures go to ErrorLog or Log2, and parse returns null if those calls return.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

public abstract class ContentTypeParser {

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static ParsedMediaType parse(String str) {
        str.getClass();
        Matcher matcher = ParsedMediaType.TYPE_SUBTYPE.matcher(str);
        if (!matcher.lookingAt()) {
            ErrorLog.invalidArgument(str, "No subtype found for: \"");
            return null;
        }
        String type = matcher.group(1);
        type.getClass();
        Locale locale = Locale.US;
        locale.getClass();
        type.toLowerCase(locale).getClass();
        String subtype = matcher.group(2);
        subtype.getClass();
        subtype.toLowerCase(locale).getClass();
        ArrayList parameters = new ArrayList();
        Matcher parameterMatcher = ParsedMediaType.PARAMETER.matcher(str);
        // Each pass starts at the end of the previous match, so any text between parameters that
        // PARAMETER does not match fails the parse.
        for (int end = matcher.end(); end < str.length(); end = parameterMatcher.end()) {
            parameterMatcher.region(end, str.length());
            if (!parameterMatcher.lookingAt()) {
                Log2.invalidFormat("Parameter is not formatted correctly: \"", str.substring(end), "\" for: \"", str, 34);
                return null;
            }
            String name = parameterMatcher.group(1);
            // A matched segment without a name adds nothing to the array.
            if (name != null) {
                String value = parameterMatcher.group(2);
                if (value == null) {
                    value = parameterMatcher.group(3);
                } else if (StringMatchUtils.startsWith(value, "'", false) && StringMatchUtils.endsWith(value, "'", false) && value.length() > 2) {
                    value = value.substring(1, value.length() - 1);
                }
                parameters.add(name);
                parameters.add(value);
            }
        }
        return new ParsedMediaType(str, (String[]) parameters.toArray(new String[0]));
    }
}

/*
 * Evaluates an expression to a double in one left-to-right pass, one method per precedence level,
 * each calling the next tighter one: sum, product, power, unary, atom. They all advance the shared
 * index pos, which evaluate resets, so one instance serves repeated calls but not overlapping
 * ones. Overflowing or undefined results come back as infinity or NaN, for example 10^400.
 */
package unnamed;

/**
 * Recursive-descent evaluator of the compute tool's math: + - * / % ^ (right-associative), unary
 * signs, parentheses and decimals. A syntax error throws IllegalArgumentException, a division or
 * remainder by zero ArithmeticException.
 */
public final class ExpressionParser {
    public final int kind;
    private final String text;
    private int pos;

    public ExpressionParser(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public final double evaluate() {
        pos = 0;
        double value = sum();
        // Leftover input is an error: "2 3" parses 2, then fails with unexpected '3' at 2.
        skipSpaces();
        if (pos < text.length()) {
            throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "' at " + pos);
        }
        return value;
    }

    private double sum() {
        double value = product();
        while (true) {
            if (take('+')) {
                value += product();
            } else if (take('-')) {
                value -= product();
            } else {
                return value;
            }
        }
    }

    private double product() {
        double value = power();
        while (true) {
            if (take('*')) {
                value *= power();
            } else if (take('/')) {
                double divisor = power();
                // In Java -0.0 == 0.0, so a negative zero divisor is refused too.
                if (divisor == 0.0) {
                    throw new ArithmeticException("division by zero");
                }
                value /= divisor;
            } else if (take('%')) {
                double divisor = power();
                if (divisor == 0.0) {
                    throw new ArithmeticException("remainder by zero");
                }
                value %= divisor;
            } else {
                return value;
            }
        }
    }

    private double power() {
        double base = unary();
        // Recursing into power for the exponent makes ^ right-associative: 2^3^2 is 2^9 = 512.
        if (take('^')) {
            return Math.pow(base, power());
        }
        return base;
    }

    private double unary() {
        // A minus negates a whole power, so -2^2 is -4, and it also allows a signed exponent: 2^-1
        // reaches here through power and gives 0.5.
        if (take('-')) {
            return -power();
        }
        if (take('+')) {
            return unary();
        }
        return atom();
    }

    private double atom() {
        if (take('(')) {
            double value = sum();
            if (!take(')')) {
                throw new IllegalArgumentException("missing ')'");
            }
            return value;
        }
        skipSpaces();
        int start = pos;
        // Only digits and dots are gathered, so "1e3" reads 1 and then evaluate fails on 'e' at 1.
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException(pos < text.length() ? "unexpected '" + text.charAt(pos) + "' at " + pos : "unexpected end");
        }
        try {
            // "1.2.3" or a lone "." passes the scan but not parseDouble and is reported as a bad
            // number; ".5" parses as 0.5.
            return Double.parseDouble(text.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number '" + text.substring(start, pos) + "'");
        }
    }

    private boolean take(char c) {
        skipSpaces();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}

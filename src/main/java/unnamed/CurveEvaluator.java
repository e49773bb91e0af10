/*
 * Evaluates one of eight transfer functions at x, chosen by curveType and shaped by CurveParams.
 * Kinds 0, 1, 4 and 5 delegate to CurveMath. Kinds 2 and 3 are linear below threshold and a power
 * curve at or above it. Kind 6 and the default undo, branch by branch, the forms of kinds 2 and 3
 * respectively.
 */
package unnamed;

public final class CurveEvaluator implements CurveFunction {
    public final byte curveType;
    public final CurveParams params;

    public CurveEvaluator(CurveParams curveParams, byte b) {
        this.curveType = b;
        this.params = curveParams;
    }

    @Override
    public final double evaluate(double x) {
        byte b = this.curveType;
        CurveParams curveParams = this.params;
        switch (b) {
            case 0: {
                float[] fArr = CurveMath.TABLE;
                return CurveMath.sampleCurve(curveParams, x);
            }
            case 1: {
                float[] fArr = CurveMath.TABLE;
                return CurveMath.sampleSegment(curveParams, x);
            }
            case 2: {
                double scale = curveParams.scale;
                double offset = curveParams.offset;
                double linearSlope = curveParams.linearSlope;
                double threshold = curveParams.threshold;
                double exponent = curveParams.exponent;
                // Example with scale 1, offset 0, linearSlope 2, threshold 0.5 and exponent 2: x =
                // 0.25 takes the linear branch and gives 0.5, while x = 1 gives pow(1, 2) = 1.
                if (x >= threshold) {
                    return Math.pow((scale * x) + offset, exponent);
                }
                return linearSlope * x;
            }
            case 3: {
                double scale = curveParams.scale;
                double offset = curveParams.offset;
                double linearSlope = curveParams.linearSlope;
                double threshold = curveParams.threshold;
                double extra = curveParams.extra;
                double linearOffset = curveParams.linearOffset;
                double exponent = curveParams.exponent;
                // Same split as kind 2, with extra added on the power branch and linearOffset
                // added on the linear branch.
                if (x >= threshold) {
                    return Math.pow((scale * x) + offset, exponent) + extra;
                }
                return (linearSlope * x) + linearOffset;
            }
            case 4: {
                float[] fArr = CurveMath.TABLE;
                return CurveMath.sampleTable(curveParams, x);
            }
            case 5: {
                float[] fArr = CurveMath.TABLE;
                return CurveMath.sampleStep(curveParams, x);
            }
            case 6: {
                double scale = curveParams.scale;
                double offset = curveParams.offset;
                double linearSlope = curveParams.linearSlope;
                double threshold = curveParams.threshold;
                double exponent = curveParams.exponent;
                // The boundary is threshold * linearSlope, the value the linear branch of kind 2
                // reaches at threshold, so x here is read as an output of that curve. With the
                // numbers from kind 2, the boundary is 1: x = 0.5 gives 0.5 / 2 = 0.25, and x = 1
                // gives (pow(1, 0.5) - 0) / 1 = 1.
                if (x >= threshold * linearSlope) {
                    return (Math.pow(x, 1.0d / exponent) - offset) / scale;
                }
                return x / linearSlope;
            }
            default: {
                double scale = curveParams.scale;
                double offset = curveParams.offset;
                double linearSlope = curveParams.linearSlope;
                double threshold = curveParams.threshold;
                double extra = curveParams.extra;
                double linearOffset = curveParams.linearOffset;
                double exponent = curveParams.exponent;
                // Undoes each branch of kind 3: extra is removed before the root is taken, and
                // linearOffset is removed before dividing by linearSlope; the boundary is still
                // threshold * linearSlope.
                if (x >= threshold * linearSlope) {
                    return (Math.pow(x - extra, 1.0d / exponent) - offset) / scale;
                }
                return (x - linearOffset) / linearSlope;
            }
        }
    }
}

/*
 * Static helpers. createBitmap makes a platform Bitmap wrapped in BitmapImage and maps a
 * color-space definition to an android.graphics.ColorSpace. lenientFormat fills %s placeholders
 * with argument text and does not let a failing toString escape.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class GraphicsUtils {
    public static final TaggedLambda DEFAULT_CONVERTER = new TaggedLambda((byte)11);

    public static BitmapImage createBitmap(final int width, final int height, int n) {
        final RgbSpace colorSpace = ColorSpaceCatalog.SRGB;
        ConfigMapper.toBitmapConfig(n);
        Bitmap.Config config = ConfigMapper.toBitmapConfig(n);
        ColorSpace space;
        resolve: {
            // colorSpace is the catalog's sRGB entry itself, so the first check matches.
            if (NullSafeEquals.areEqual(colorSpace, colorSpace)) {
                space = ColorSpace.get(ColorSpace.Named.SRGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.ACES)) {
                space = ColorSpace.get(ColorSpace.Named.ACES);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.ACESCG)) {
                space = ColorSpace.get(ColorSpace.Named.ACESCG);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.ADOBE_RGB)) {
                space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.BT2020)) {
                space = ColorSpace.get(ColorSpace.Named.BT2020);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.BT709)) {
                space = ColorSpace.get(ColorSpace.Named.BT709);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.CIE_LAB)) {
                space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.CIE_XYZ)) {
                space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.DCI_P3)) {
                space = ColorSpace.get(ColorSpace.Named.DCI_P3);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.DISPLAY_P3)) {
                space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.EXTENDED_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.LINEAR_EXTENDED_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.LINEAR_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.NTSC_1953)) {
                space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.PRO_PHOTO_RGB)) {
                space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
            } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.SMPTE_C)) {
                space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
            } else {
                // Named spaces from later platform releases are looked up only when the running
                // SDK has them: BT2020_HLG and BT2020_PQ from 34, OK_LAB from 36.
                int sdk = Build.VERSION.SDK_INT;
                ColorSpace.Rgb.TransferParameters parameters = null;
                if (sdk >= 34) {
                    if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.BT2020_HLG)) {
                        space = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
                    } else if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.BT2020_PQ)) {
                        space = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
                    } else {
                        space = null;
                    }

                    // A miss leaves space null and falls through to the next check instead of
                    // leaving the block.
                    if (space != null) {
                        break resolve;
                    }
                }

                if (sdk >= 36) {
                    if (NullSafeEquals.areEqual(colorSpace, ColorSpaceCatalog.OK_LAB)) {
                        space = ColorSpace.get(ColorSpace.Named.OK_LAB);
                    } else {
                        space = null;
                    }

                    if (space != null) {
                        break resolve;
                    }
                }

                // Builds a platform RGB space from the custom definition.
                if (colorSpace != null) {
                    String name = colorSpace.name;
                    // The white point is turned into an XYZ array for the platform constructor.
                    float[] whitePoint = colorSpace.whitePoint.toXyz();
                    TransferParams transfer = colorSpace.transferParameters;
                    // Parametric transfer functions become platform TransferParameters. Without
                    // them, the OETF and EOTF curves are wrapped further down.
                    if (transfer != null) {
                        parameters = new ColorSpace.Rgb.TransferParameters(transfer.coeffA, transfer.coeffB, transfer.coeffC,
                                transfer.coeffD, transfer.coeffE, transfer.coeffF, transfer.gamma);
                    }

                    float[] transform = colorSpace.transform;
                    ColorSpace.Rgb rgb;
                    if (parameters != null) {
                        rgb = new ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, parameters);
                        // A stored transform whose first entry is NaN is ignored. Otherwise, if it
                        // differs from the matrix derived from primaries and white point, the
                        // space is rebuilt from the stored matrix.
                        if (!Float.isNaN(transform[0]) && !Arrays.equals(rgb.getTransform(), transform)) {
                            space = new ColorSpace.Rgb(name, transform, parameters);
                        } else {
                            space = rgb;
                        }
                    } else {
                        // Non-parametric spaces pass their curves through adapters and keep the
                        // definition's min and max range.
                        rgb = new ColorSpace.Rgb(name, colorSpace.primaries, whitePoint,
                                new DoubleOperatorAdapter(colorSpace.oetfCurve, (byte) 0),
                                new DoubleOperatorAdapter(colorSpace.eotfCurve, (byte) 1),
                                colorSpace.minValue, colorSpace.maxValue);
                        space = rgb;
                    }
                } else {
                    // A null definition falls back to platform sRGB.
                    space = ColorSpace.get(ColorSpace.Named.SRGB);
                }
            }
        }

        // Null display metrics and hasAlpha true. This color-space overload of createBitmap needs
        // API 26 or later.
        Bitmap bitmap = Bitmap.createBitmap(null, width, height, config, true, space);

        return new BitmapImage(bitmap);
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        // converted aliases args, so argument strings overwrite the entries of the caller's array
        // in place.
        Object[] converted = args;
        int argCount = args.length;
        int i = 0;

        while (true) {
            if (i < argCount) {
                Object arg = args[i];
                Object string;

                if (arg == null) {
                    string = "null";
                } else {
                    try {
                        string = arg.toString();
                    } catch (Exception e) {
                        String objectToString = new StringBuilder(arg.getClass().getName()).append('@').append(Integer.toHexString(System.identityHashCode(arg))).toString();
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                        string = StringBuilderUtil.builderOfThree("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
                    }
                }

                converted[i] = string;
                ++i;

                continue;
            }

            argCount = args.length;
            i = template.length();
            // Capacity allows 16 characters per argument on top of the template length.
            StringBuilder builder = new StringBuilder(i + argCount * 16);

            int templateStart = 0;
            int found;
            int placeholderStart;
            for(placeholderStart = 0; placeholderStart < argCount; ++placeholderStart) {
                // Placeholders are used left to right. The loop stops when it runs out of
                // arguments or of %s, whichever comes first.
                found = template.indexOf("%s", templateStart);
                if (found == -1) {
                    break;
                }

                builder.append(template, templateStart, found);
                builder.append(args[placeholderStart]);
                templateStart = found + 2;
            }

            // Appends the rest of the template after the last filled placeholder, including any %s
            // left unfilled.
            builder.append(template, templateStart, template.length());
            // Leftover arguments are listed in brackets. For example, "a=%s" with arguments 1 and
            // 2 gives "a=1 [2]", and with no arguments the template is returned unchanged.
            if (placeholderStart < args.length) {
                builder.append(" [");

                for(builder.append(args[placeholderStart++]); placeholderStart < args.length; ++placeholderStart) {
                    builder.append(", ");
                    builder.append(args[placeholderStart]);
                }

                builder.append(']');
            }

            return builder.toString();
        }
    }
}

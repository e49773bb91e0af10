package unnamed;

import android.graphics.Bitmap;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.compose.ui.graphics.colorspace.WhitePoint;
import java.util.function.DoubleUnaryOperator;

/**
 * Compose ui-graphics' ColorSpaces (and, beside it, colorspace.Rgb, TransferParameters, WhitePoint,
 * the bitmap config mapping and AndroidImageBitmap) under the names of GraphicsUtils, a renamed copy
 * of Compose's ImageBitmap creation. They hand on to the real Compose objects.
 */
public final class ColorSpaceCatalog {
    private static final ColorSpaces SPACES = ColorSpaces.INSTANCE;
    public static final RgbSpace SRGB = new RgbSpace(SPACES.getSrgb());
    public static final Object ACES = SPACES.getAces();
    public static final Object ACESCG = SPACES.getAcescg();
    public static final Object ADOBE_RGB = SPACES.getAdobeRgb();
    public static final Object BT2020 = SPACES.getBt2020();
    public static final Object BT709 = SPACES.getBt709();
    public static final Object CIE_LAB = SPACES.getCieLab();
    public static final Object CIE_XYZ = SPACES.getCieXyz();
    public static final Object DCI_P3 = SPACES.getDciP3();
    public static final Object DISPLAY_P3 = SPACES.getDisplayP3();
    public static final Object EXTENDED_SRGB = SPACES.getExtendedSrgb();
    public static final Object LINEAR_EXTENDED_SRGB = SPACES.getLinearExtendedSrgb();
    public static final Object LINEAR_SRGB = SPACES.getLinearSrgb();
    public static final Object NTSC_1953 = SPACES.getNtsc1953();
    public static final Object PRO_PHOTO_RGB = SPACES.getProPhotoRgb();
    public static final Object SMPTE_C = SPACES.getSmpteC();
    public static final Object BT2020_HLG = SPACES.getBt2020Hlg();
    public static final Object BT2020_PQ = SPACES.getBt2020Pq();
    public static final Object OK_LAB = SPACES.getOklab();

    private ColorSpaceCatalog() {
    }
}

/** colorspace.Rgb with its properties as fields. */
final class RgbSpace {
    final String name;
    final WhitePointXyz whitePoint;
    final TransferParams transferParameters;
    final float[] transform;
    final float[] primaries;
    final DoubleFunction oetfCurve;
    final DoubleFunction eotfCurve;
    final float minValue;
    final float maxValue;

    RgbSpace(Rgb rgb) {
        name = rgb.getName();
        whitePoint = new WhitePointXyz(rgb.getWhitePoint());
        TransferParameters t = rgb.getTransferParameters();
        transferParameters = t == null ? null : new TransferParams(t);
        transform = rgb.getTransform();
        primaries = rgb.getPrimaries();
        oetfCurve = rgb.getOetfOrig$ui_graphics();
        eotfCurve = rgb.getEotfOrig$ui_graphics();
        minValue = rgb.getMinValue(0);
        maxValue = rgb.getMaxValue(0);
    }
}

final class WhitePointXyz {
    private final WhitePoint point;

    WhitePointXyz(WhitePoint point) {
        this.point = point;
    }

    float[] toXyz() {
        return point.toXyz$ui_graphics();
    }
}

/** TransferParameters as fields: a ... f, gamma. */
final class TransferParams {
    final double coeffA, coeffB, coeffC, coeffD, coeffE, coeffF, gamma;

    TransferParams(TransferParameters t) {
        coeffA = t.getA();
        coeffB = t.getB();
        coeffC = t.getC();
        coeffD = t.getD();
        coeffE = t.getE();
        coeffF = t.getF();
        gamma = t.getGamma();
    }
}

/** A colour space's transfer function as the platform's operator (R8 merged the OETF and EOTF wrappers). */
final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    private final DoubleFunction curve;

    DoubleOperatorAdapter(DoubleFunction curve, byte kind) {
        this.curve = curve;
    }

    @Override
    public double applyAsDouble(double x) {
        return curve.invoke(x);
    }
}

/** ImageBitmapConfig (its int value) to the platform's Bitmap.Config. */
final class ConfigMapper {
    static Bitmap.Config toBitmapConfig(int config) {
        switch (config) {
            case 1: return Bitmap.Config.ALPHA_8;
            case 2: return Bitmap.Config.RGB_565;
            case 3: return Bitmap.Config.RGBA_F16;
            case 4: return Bitmap.Config.HARDWARE;
            default: return Bitmap.Config.ARGB_8888;
        }
    }
}

/** AndroidImageBitmap: the ImageBitmap over a platform bitmap. */
final class BitmapImage {
    final ImageBitmap image;

    BitmapImage(Bitmap bitmap) {
        image = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
    }
}

/** Lambdas that R8 merged into one class (the byte picks the body); GraphicsUtils keeps kind 11. */
final class TaggedLambda {
    final byte kind;

    TaggedLambda(byte kind) {
        this.kind = kind;
    }
}

/*
 * Wraps an android.graphics.Path and changes it in place. A Matrix, a radii array and a RectF are
 * created on first use and reused on later calls, so addRoundRect, getBounds and translate share
 * scratch state and the wrapper must not be used from two threads at once. Packed long arguments
 * carry two floats, x in the high 32 bits and y in the low 32 bits.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PathWrapper {

    public final Path internalPath;

    public Matrix matrix;

    public float[] radii;

    public RectF rectF;

    public PathWrapper(Path internalPath) {
        this.internalPath = internalPath;
    }

    /**
     * The instanceof test is false only for a null path, which therefore throws
     * UnsupportedOperationException instead of NullPointerException.
     */
    public static void addPath(PathWrapper target, PathWrapper path) {
        Path targetPath = target.internalPath;
        if (!(path instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        targetPath.addPath(path.internalPath, 0.0f, 0.0f);
    }

    /**
     * The shared rectF is overwritten with a..d as left/top/right/bottom. Radii e, f, g and h fill
     * the eight-float array in Path's corner order (top-left, top-right, bottom-right,
     * bottom-left), and the rectangle is added counter-clockwise.
     */
    public static void addRoundRect(PathWrapper target, RoundRectR8 roundRect) {
        RectF rectF = target.rectF;
        if (rectF == null) {
            rectF = new RectF();
            target.rectF = rectF;
        }
        float left = roundRect.a;
        long bottomLeftRadius = roundRect.h;
        long bottomRightRadius = roundRect.g;
        long topRightRadius = roundRect.f;
        long topLeftRadius = roundRect.e;
        rectF.set(left, roundRect.b, roundRect.c, roundRect.d);
        float[] fArr = target.radii;
        if (fArr == null) {
            fArr = new float[8];
            target.radii = fArr;
        }
        // Each radius packs x in the high and y in the low 32 bits
        fArr[0] = Float.intBitsToFloat((int) (topLeftRadius >> 32));
        // Example: a packed radius of 0x400000003F800000 gives x = bits 0x40000000 = 2.0f and y =
        // bits 0x3F800000 = 1.0f.
        fArr[1] = Float.intBitsToFloat((int) (topLeftRadius & 4294967295L));
        fArr[2] = Float.intBitsToFloat((int) (topRightRadius >> 32));
        fArr[3] = Float.intBitsToFloat((int) (topRightRadius & 4294967295L));
        fArr[4] = Float.intBitsToFloat((int) (bottomRightRadius >> 32));
        fArr[5] = Float.intBitsToFloat((int) (bottomRightRadius & 4294967295L));
        fArr[6] = Float.intBitsToFloat((int) (bottomLeftRadius >> 32));
        fArr[7] = Float.intBitsToFloat((int) (bottomLeftRadius & 4294967295L));
        Path targetPath = target.internalPath;
        targetPath.addRoundRect(target.rectF, target.radii, Path.Direction.CCW);
    }

    /**
     * Passing true asks for exact bounds. The reused rectF is overwritten, which is harmless
     * because addRoundRect sets it again before each use.
     */
    public final RectR8 getBounds() {
        RectF rectF;
        RectF rectF2 = this.rectF;
        if (rectF2 == null) {
            RectF rectF3 = new RectF();
            this.rectF = rectF3;
            rectF = rectF3;
        } else {
            rectF = rectF2;
        }
        this.internalPath.computeBounds(rectF, true);
        return new RectR8(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    /**
     * Operation 0 maps to DIFFERENCE, 1 to INTERSECT, 2 to UNION and 4 to REVERSE_DIFFERENCE; 3
     * and any unknown value fall through to XOR. The result replaces this wrapper's path, and the
     * returned boolean is Path.op's success flag.
     */
    public final boolean op(PathWrapper path1, PathWrapper path2, int operation) {
        Path.Op op;
        if (operation == 0) {
            op = Path.Op.DIFFERENCE;
        } else if (operation == 1) {
            op = Path.Op.INTERSECT;
        } else if (operation == 4) {
            op = Path.Op.REVERSE_DIFFERENCE;
        } else if (operation == 2) {
            op = Path.Op.UNION;
        } else {
            op = Path.Op.XOR;
        }
        if (!(path1 instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        } else if (!(path2 instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        } else {
            return this.internalPath.op(path1.internalPath, path2.internalPath, op);
        }
    }

    public final void reset() {
        this.internalPath.reset();
    }

    /**
     * The matrix is reset before each use, so it holds only this offset, but the path keeps every
     * earlier translation. Example: translate by (5,0) and then by (3,0) moves the path 8 units in
     * total.
     */
    public final void translate(long offset) {
        Matrix matrix = this.matrix;
        if (matrix == null) {
            this.matrix = new Matrix();
        } else {
            matrix.reset();
        }
        Matrix matrix2 = this.matrix;
        matrix2.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
        Path targetPath = this.internalPath;
        Matrix matrix3 = this.matrix;
        targetPath.transform(matrix3);
    }
}

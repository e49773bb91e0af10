/*
 * Gathers many small, unrelated behaviours in one class: alignment bias constants and centering
 * arrangements, a hue helper, package signature matching against a certificate list, a component
 * factory, and service binding that refuses stopped packages. Shared instances with different kind
 * bytes are built in static fields. kind changes the result only in create and toString; apply
 * casts its argument to a byte array for every kind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.lang.ref.ReferenceQueue;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class PackageSignatureChecker implements ValueTransform, CancelHandle, TextSelector, ColumnReader, HorizontalArranger, ModifierKey, VerticalArranger, DurationSource, LabelSource, RequestHandler, ComponentProvider{
    /**
     * Bias values run from -1 (start or top) through 0 (center) to 1 (end or bottom); the first
     * argument is horizontal and the second vertical.
     */
    public static final BiasPoint TOP_START = new BiasPoint(-1.0f, -1.0f);
    public static final BiasPoint TOP_CENTER = new BiasPoint(0.0f, -1.0f);
    public static final BiasPoint TOP_END = new BiasPoint(1.0f, -1.0f);
    public static final BiasPoint CENTER_START = new BiasPoint(-1.0f, 0.0f);
    public static final BiasPoint CENTER = new BiasPoint(0.0f, 0.0f);
    public static final BiasPoint CENTER_END = new BiasPoint(1.0f, 0.0f);
    public static final BiasPoint BOTTOM_START = new BiasPoint(-1.0f, 1.0f);
    public static final BiasPoint BOTTOM_CENTER = new BiasPoint(0.0f, 1.0f);
    public static final BiasPoint BOTTOM_END = new BiasPoint(1.0f, 1.0f);
    public static final VerticalBias VERTICAL_START = new VerticalBias(-1.0f);
    public static final VerticalBias VERTICAL_CENTER = new VerticalBias(0.0f);
    public static final VerticalBias VERTICAL_END = new VerticalBias(1.0f);
    public static final HorizontalBias HORIZONTAL_TOP = new HorizontalBias(-1.0f);
    public static final HorizontalBias HORIZONTAL_CENTER = new HorizontalBias(0.0f);
    public static final HorizontalBias HORIZONTAL_BOTTOM = new HorizontalBias(1.0f);
    public static PackageSignatureChecker sInstance;

    public volatile static PackageSignatureChecker sVolatileInstance;
    public final static Object LOCK;
    public static final PackageSignatureChecker TAG_3 = new PackageSignatureChecker((byte)3);
    public static  final PackageSignatureChecker TAG_4 = new PackageSignatureChecker((byte)4);
    public final static PackageSignatureChecker TAG_5;
    public final static PackageSignatureChecker TAG_6;
    public final static Log2 FILL;
    public final static PackageSignatureChecker TAG_8;

    static {
        LOCK = new Object();
        TAG_5 = new PackageSignatureChecker((byte)5);
        TAG_6 = new PackageSignatureChecker((byte)6);
        FILL = new Log2((byte)24);
        TAG_8 = new PackageSignatureChecker((byte)8);
    }

    public final byte kind;
    public PackageSignatureChecker(){
        kind = 2;
        new ConcurrentHashMap<>();
    }

    public PackageSignatureChecker(byte b) {
        this.kind = b;
    }

    /**
     * Divides the hue by 60, adds the offset n2 and takes the remainder by 6, then clamps the
     * smaller of that value and 4 minus it into 0..1 and returns 1 minus 0.6 times the result,
     * which stays between 0.4 and 1. Example: n = 120, n2 = 5 gives (2 + 5) % 6 = 1, min(1, min(3,
     * 1)) = 1, so the result is 0.4.
     */
    public static float hueToChannel(float n, int n2) {
        final float sector = (n / 60.0f + n2) % 6.0f;
        return 1.0f - Math.max(0.0f, Math.min(sector, Math.min(4.0f - sector, 1.0f))) * 0.6f;
    }
    /**
     * Returns the first candidate equal to the package's only signing certificate. It returns null
     * when signatures are absent, when no candidate matches, or when the count is anything other
     * than one, which also logs a warning.
     */
    public static final CertificateData matchSignature(PackageInfo packageInfo, final CertificateData... array) {
        if (packageInfo.signatures != null) {

            if (packageInfo.signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            }
            else {
                final RawCertificate rawCertificate = new RawCertificate(packageInfo.signatures[0].toByteArray());
                for (int i = 0; i < array.length; ++i) {
                    if (array[i].equals(rawCertificate)) {
                        return array[i];
                    }
                }
            }
        }
        return null;
    }

    public static final boolean isTrustedPackage(PackageInfo packageInfo) {
        // true: accept any known certificate; false: only the first one
        boolean b;
        // For the two named packages, b starts false and becomes true only when the application
        // flags share a bit with the mask 0x81; every other non-null package uses b = true.
        if (packageInfo != null) {
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                b = false;
                final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && (applicationInfo.flags & 0x81) != 0x0) {
                    b = true;
                }
            }
            else {
                b = true;
            }
        }
        else {
            b = true;
            packageInfo = null;
        }
        // A null package or null signatures gives false before any matching is tried.
        return packageInfo != null && packageInfo.signatures != null && (b ? matchSignature(packageInfo, TrustedCertificates.certificates) : matchSignature(packageInfo, TrustedCertificates.certificates[0])) != null;
    }
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 8:
                return (byte[]) o;
            default:
                return (byte[]) o;
        }
    }

    @Override
    public float getDefaultFloat() {
        return 0.0f;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void release() {
    }

    @Override
    public Object extractText(Object obj) {
        // Null text becomes the empty string, so this method never returns null.
        String string = ((TextHolder)obj).text;
        return string == null ? "" : string;
    }

    @Override
    public void arrangeHorizontal(ScreenDensity density, int totalSize, int[] sizes, LayoutDir layoutDirection, int[] outPositions) {
        // Left-to-right centers without reversal; every other direction passes true to
        // arrangeCenter.
        if (layoutDirection == LayoutDir.Ltr) {
            ColorSpace2.arrangeCenter(totalSize, sizes, outPositions, false);
        } else {
            ColorSpace2.arrangeCenter(totalSize, sizes, outPositions, true);
        }
    }


    @Override
    public Object create(ComponentLookup lookup) {
        ReferenceCleaner cleaner;
        switch (kind) {
            // Kind 20 returns a new RegisteredService; every other kind builds and returns a
            // ReferenceCleaner.
            case 20:
                // touches the shared instance and resolves the dependency before building the service
                Object defaults = RegisteredService.DEFAULT;
                ServiceDependency dependency = (ServiceDependency) lookup.get(ServiceDependency.class);
                return new RegisteredService((byte)0);
            default:
                // Seeds the cleaner's reference set with a TrackedReference carrying a
                // CleanupTask, then starts a QueueDrainer over the same queue and set on a daemon
                // thread, which does not keep the JVM alive on its own.
                cleaner = new ReferenceCleaner();
                CleanupTask action = new CleanupTask((byte)3);
                ReferenceQueue referenceQueue = cleaner.queue;
                Set set = cleaner.references;
                set.add(new TrackedReference(cleaner, referenceQueue, set, action));
                QueueDrainer drainer = new QueueDrainer(referenceQueue, set, (byte)9);
                Thread thread = new Thread(drainer, "MlKitCleaner");
                thread.setDaemon(true);
                thread.start();
                break;
        }
        return cleaner;
    }


    @Override
    public void arrangeWithoutDirection(ScreenDensity density, int totalSize, int[] sizes, int[] outPositions) {
        // Without a direction, centers the same way as the left-to-right case.
        ColorSpace2.arrangeCenter(totalSize, sizes, outPositions, false);
    }



    @Override
    public long lookupLong(QueryResult result, int i) {
        return result.cursor.getLong(i);
    }


    @Override
    public String getLabel(Object o) {
        LabeledItem item = (LabeledItem)o;

        return (item).label;
    }



    @Override
    public int getStartDelay() {
        return 0;
    }

    @Override
    public VectorValue chooseEnd(long j, VectorValue first, VectorValue second, VectorValue third) {
        return third;
    }

    /**
     * Fills bounds with the full display size taken from the view's resources, with the origin at
     * 0,0.
     */
    public void getScreenBounds( final View view,final Rect bounds )
    {
        final DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();

        bounds.set( 0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels );
    }

    @Override
    public int getRepeatCount() {
        return 0;
    }


    @Override
    public VectorValue selectByOrigin(final long j, final VectorValue first, final VectorValue second, final VectorValue third) {
        // A negative j picks first, and zero or positive picks second; third is ignored here,
        // while chooseEnd always returns third.
        return j < 0L ? first : second;
    }


    public void onLayoutChanged(final LayoutTarget target, final int n, final int n2) {
    }

    /**
     * These three exception types are swallowed, so an unbind that fails with any of them returns
     * normally.
     */
    public void unbindQuietly( final Context context,final TrackedConnection connection )
    {
        try
        {
            context.unbindService( connection );
        } catch( final IllegalArgumentException | IllegalStateException
                | NoSuchElementException exc )
        {
        }
    }

    @Override
    public String toString() {
        final byte kind = this.kind;
        // Kind 9 reports itself as a center arrangement. Kind 16 reports a key tagged with its
        // hash code in hex and the qualified name of Bundle. Every other kind uses
        // Object.toString.
        if (kind == 9) {
            return "Arrangement#Center";
        }
        if (kind == 16) {
        final int hashCode = this.hashCode();
        Radixes.check(16);
        final String string = Integer.toString(hashCode, 16);

            return Hash.concat("CreationExtras.Key@", string, "<", ClassNames.of(Bundle.class).qualifiedName(), ">");
        }
        return super.toString();
    }

    /**
     * Checks the target package only when the intent names a component. If that package cannot be
     * found, the lookup failure is ignored and binding goes ahead.
     */
    public boolean bindTrackedService(final Context context, final String s, final Intent intent, final TrackedConnection connection, final Executor executor) {
        final ComponentName component = intent.getComponent();
        if (component != null) {
            final String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // refuse to bind into a package that is in the stopped state
                if ((ContextWrappers.wrap(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0x0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {}
        }
        Executor executor2 = executor;
        if (executor == null) {
            executor2 = null;
        }
        // On API 29 and later with a non-null executor, binds through ApiHelper using that
        // executor; otherwise it falls back to bindService with flags 4225.
        return Build.VERSION.SDK_INT >= 29 && executor2 != null ? ApiHelper.bindServiceWithFlags(context, intent, executor2, connection) : context.bindService(intent, connection, 4225);
    }
}

/*
 * Sends model events for a barcode model to a background ReportTask, at most once every 30 seconds
 * for each ModelKey. The constructor records the package name and certificate hash and wraps two
 * callables with MlKitStatics.lazy. It also looks up a module version when modelName is found in
 * OPTIONAL_MODULE_OPTIONS. reportEvent asks shouldReport, which reads lastReportTimes. It then
 * stores the new time, builds the event and queues it with the name from resolveModelName.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class BarcodeDetectorImpl {
   public static SessionTracker sessionManager;
   public static final ModuleOptions OPTIONAL_MODULE_OPTIONS;
   /**
    * Maps each ModelKey to the elapsedRealtime value of its last accepted report. reportEvent
    * writes it and shouldReport reads it.
    */
   public final HashMap lastReportTimes = new HashMap<>();
   public final HashMap pendingReports = new HashMap<>();
   public final String packageName;
   public final String certificateHash;
   public final ReportListener listener;
   public final ModelType modelType;
   public final String modelName;
   public final TaskAdapter localModelLazy;
   public final TaskAdapter remoteModelLazy;
   /**
    * Version returned by ModuleLoader for modelName's entry, or -1 when the options have no entry
    * for modelName.
    */
   public final int loadedVersion;

   static {
      // The constructor looks up modelName in the options built from these two strings.
      Object[] entries = new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"};
      Objects.requireNonNull(entries[0]);
      Objects.requireNonNull(entries[1]);
      OPTIONAL_MODULE_OPTIONS = new ModuleOptions(entries, (byte) 0);
   }

   public BarcodeDetectorImpl(Context context, ReportListener listener, ModelType modelType, String modelName) {
      this.packageName = context.getPackageName();
      this.certificateHash = CertificateUtils.getCertificateHash(context);
      this.listener = listener;
      this.modelType = modelType;
      ModuleInit.initialize();
      this.modelName = modelName;
      MlKitStatics.prepare();
      this.localModelLazy = MlKitStatics.lazy(new TypedCallable(this, (byte) 2));
      MlKitStatics.prepare();
      // Fails with NullPointerException on a null listener before FactoryCallable captures it.
      Objects.requireNonNull(listener);
      this.remoteModelLazy = MlKitStatics.lazy(new FactoryCallable(listener, (byte) 2));
      ModuleOptions options = OPTIONAL_MODULE_OPTIONS;
      int version;
      if (options.containsKey(modelName)) {
         version = ModuleLoader.getVersion(context, (String) options.get(modelName), false);
      } else {
         version = -1;
      }

      this.loadedVersion = version;
   }

   /**
    * Nearest-rank pick on the list in the order the caller gives it. For 10 items and percent 95,
    * rank is ceil(9.5) = 10, so index 9 is returned. For percent 0, rank is 0 and clamps to index
    * 0. An empty list throws IndexOutOfBoundsException.
    */
   public static long percentile(ArrayList list, double percent) {
      int rank = (int) Math.ceil(percent / 100.0 * list.size());
      return (Long) list.get(Math.max(rank - 1, 0));
   }

   public final void reportEvent(ModelEvent event, ModelKey key) {
      long now = SystemClock.elapsedRealtime();
      // elapsedRealtime is monotonic, so changing the wall clock does not move the throttle
      // window.
      if (!this.shouldReport(key, now)) {
         return;
      }
      // The time is stored before the task is queued, so a second call within 30 s is dropped even
      // if the first report has not run yet.
      this.lastReportTimes.put(key, now);
      EventBuilder builder = event.build();
      String name = this.resolveModelName();
      MlKitStatics.a(1, new ReportTask(this, builder, key, name, (byte) 1));
   }

   public final String resolveModelName() {
      TaskAdapter lazy = this.localModelLazy;
      // Uses localModelLazy's value when its c() is true; otherwise it asks ModelNameRegistry
      // about modelName.
      return lazy.c() ? (String) lazy.a() : ModelNameRegistry.instance.lookup(this.modelName);
   }

   public final boolean shouldReport(ModelKey key, long now) {
      HashMap times = this.lastReportTimes;
      // The elapsed time must exceed 30000 ms. With the last report at 1000, a call at 31000 is
      // dropped and a call at 31001 is accepted.
      return times.get(key) == null || now - (Long) times.get(key) > 30000L;
   }
}

/*
 * Builds a PermissionSnapshot from three combined inputs plus the app's current permission and
 * special-access state. invoke receives two booleans, a PermissionSubject and an int whose value
 * is discarded. It copies them into a fresh collector and runs invokeSuspend, which does every
 * check at once without suspending. Checks go through Environment, Settings, AppOpsManager and
 * PermissionHost.checkPermission, with other paths on older API levels.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import kotlin.Unit;

public final class PermissionStateCollector extends SuspendLambda implements ComposableBlock6 {
    public boolean enabledFlag;
    public boolean secondaryFlag;
    public PermissionSubject state;
    public final PermissionHost owner;

    public PermissionStateCollector(PermissionHost owner, Continuation continuation) {
        // Arity 5 matches invoke's four values plus the continuation.
        super(5, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object enabled, Object secondary, Object subject, Object n, Object continuation) {
        boolean enabledValue = (Boolean) enabled;
        boolean secondaryValue = (Boolean) secondary;
        PermissionSubject subjectValue = (PermissionSubject) subject;
        ((Number) n).intValue();
        Continuation completion = (Continuation) continuation;
        // A new instance for each call keeps each call's flags in its own fields; this instance
        // only supplies owner.
        PermissionStateCollector collector = new PermissionStateCollector(owner, completion);
        collector.enabledFlag = enabledValue;
        collector.secondaryFlag = secondaryValue;
        collector.state = subjectValue;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean enabled = enabledFlag;
        boolean secondary = secondaryFlag;
        PermissionSubject subject = state;

        // Rethrows if the result carries a failure; invoke always passes Unit.
        ResultThrowsKt.throwOnFailure(result);

        PermissionHost host = owner;
        Context context = host.context;

        boolean hasAllFilesAccess;
        // From API 30 all-files access is checked; below that it is READ_EXTERNAL_STORAGE, where 0
        // means granted.
        if (Build.VERSION.SDK_INT >= 30) {
            hasAllFilesAccess = Environment.isExternalStorageManager();
        } else {
            hasAllFilesAccess = PermissionCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
        }

        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A missing setting becomes an empty string, so the package search finds nothing and
        // access reads as false.
        if (enabledListeners == null) {
            enabledListeners = "";
        }
        String packageName = context.getPackageName();
        // getClass is used only to throw NullPointerException on a null value before it is used.
        packageName.getClass();
        boolean hasNotificationAccess = StringSearch.contains(enabledListeners, packageName, false);

        Object systemService = context.getSystemService("appops");
        systemService.getClass();
        AppOpsManager appOpsManager = (AppOpsManager) systemService;
        boolean hasUsageAccess;
        // From API 29 AppOpsCompat is used; older versions check the usage-stats op with
        // checkOpNoThrow. A result of 0 means allowed.
        if (Build.VERSION.SDK_INT >= 29) {
            hasUsageAccess = AppOpsCompat.checkOp(appOpsManager, Process.myUid(), context.getPackageName()) == 0;
        } else {
            hasUsageAccess = appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) == 0;
        }

        boolean canWriteSettings = Settings.System.canWrite(context);

        boolean canNotify;
        // POST_NOTIFICATIONS exists only from API 33, so below that notifications always count as
        // allowed.
        if (host.checkPermission("android.permission.POST_NOTIFICATIONS") || Build.VERSION.SDK_INT < 33) {
            canNotify = true;
        } else {
            canNotify = false;
        }

        boolean canCamera = host.checkPermission("android.permission.CAMERA");
        boolean canMicrophone = host.checkPermission("android.permission.RECORD_AUDIO");
        boolean canContacts = host.checkPermission("android.permission.READ_CONTACTS");
        // Location counts as granted if either fine or coarse access is held.
        boolean canLocation = host.checkPermission("android.permission.ACCESS_FINE_LOCATION") || host.checkPermission("android.permission.ACCESS_COARSE_LOCATION");

        // The constructor order matters: subject, then file access, then the two input flags, then
        // the remaining checks.
        return new PermissionSnapshot(subject, hasAllFilesAccess, enabled, secondary, hasNotificationAccess, hasUsageAccess, canWriteSettings, canNotify, canCamera, canMicrophone, canContacts, canLocation);
    }
}

/*
 * Runs one of two actions for a scheduled task, picked by kind. Kind 0 starts the scheduled-run
 * foreground service with the task id in the intent; any other kind launches a RescheduleCoroutine
 * in the owner's view model scope.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.garveno.baic2.core.model.ScheduledTask;
import com.garveno.baic2.tools.scheduling.ScheduledRunService;

import kotlin.Unit;

public final class ScheduledTaskRunnable implements AnimationJob {
    public final byte kind;
    public final ScheduledTaskOwner owner;
    public final ScheduledTask task;

    @Override
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        ScheduledTask t = this.task;
        ScheduledTaskOwner o = this.owner;
        switch (kind) {
            case 0 -> {
                // getClass makes a null task throw NullPointerException before anything starts.
                t.getClass();
                TaskAlarmScheduler s = o.scheduler;
                long id = t.getId();
                Context ctx = s.getContext();
                Intent intent = new Intent(ctx, ScheduledRunService.class)
                   .setAction("com.garveno.baic2.scheduled.RUN")
                   .putExtra("scheduledTaskId", id);

                // startForegroundService needs API 26 or later, and the started service is
                // expected to call startForeground shortly after starting.
                ctx.startForegroundService(intent);
                return unit;
            }
            default -> {
                t.getClass();
                CoroutineLauncher.launch(
                   ViewModelScopes.scopeOf(o),
                   null,
                   new RescheduleCoroutine(o, t, null, (byte)11),
                   3
                );
                return unit;
            }
        }
    }

    public ScheduledTaskRunnable(ScheduledTaskOwner owner, ScheduledTask task, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }
}

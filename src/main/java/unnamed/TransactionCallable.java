/*
 * Runs the detector task's processor on the captured input and returns its TaskResult. The call is
 * bracketed by a ProfileSection that is started first and closed on both normal and exceptional
 * exit.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {
    public final DetectorTask task;
    public final TaskInput transactionData;

    public TransactionCallable(DetectorTask task, TaskInput transactionData) {
        this.task = task;
        this.transactionData = transactionData;
    }

    @Override
    public final Object call() throws TaskException {
        DetectorBase detector = this.task;
        TaskInput input = this.transactionData;
        HashMap sections = ProfileSection.SECTIONS;
        Profiling.ensureInitialized();
        int mode = ProfilingConfig.MODE;
        Profiling.ensureInitialized();
        ProfileSection section;
        // The section is either DefaultSections.NONE or a ProfileSection kept in the shared
        // SECTIONS map. That section is created on first lookup and reused afterwards.
        if (!Boolean.parseBoolean("")) {
            section = DefaultSections.NONE;
        } else {
            HashMap allSections = ProfileSection.SECTIONS;
            if (allSections.get("") == null) {
                allSections.put("", new ProfileSection(""));
            }
            section = (ProfileSection) allSections.get("");
        }
        // Run the task inside the section and always close it
        section.start();
        TaskResult result;
        try {
            result = detector.processor.process(input);
        } catch (Throwable e) {
            // If close also fails, the close error is attached to the processor's throwable
            // through a reflective addSuppressed, and a failure of that reflection is dropped. The
            // processor's throwable is always the one rethrown.
            try {
                section.close();
            } catch (Throwable closeError) {
                try {
                    Object[] args = {closeError};
                    Class[] parameterTypes = {Throwable.class};
                    Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(e, args);
                } catch (Exception ignored) {
                }
            }
            throw e;
        }
        // On the normal path, a failing close propagates and the result is not returned.
        section.close();
        return result;
    }
}

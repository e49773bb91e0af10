/*
 * Builds one lookup table for each of four enums: PlanStepStatus, ChatRole, ToolCallStatus and
 * RunState. Each table maps a constant's ordinal to a case number from 1 to 4. Each array is sized
 * by values().length, so any ordinal indexes it, and a constant not listed stays 0. Catching
 * NoSuchFieldError lets the table still build if a named constant is absent from the enum at run
 * time, leaving that slot at 0.
 */
package unnamed;

import com.garveno.baic2.core.model.ChatRole;
import com.garveno.baic2.core.model.PlanStepStatus;
import com.garveno.baic2.core.model.RunState;
import com.garveno.baic2.core.model.ToolCallStatus;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$garveno$baic2$core$model$PlanStepStatus;
    public static final int[] $SwitchMap$com$garveno$baic2$core$model$ChatRole;
    public static final int[] $SwitchMap$com$garveno$baic2$core$model$ToolCallStatus;
    public static final int[] $SwitchMap$com$garveno$baic2$core$model$RunState;

    static {
        // DONE maps to 1, DOING to 2, FAILED to 3 and PENDING to 4.
        int[] planStepStatusSwitch = new int[PlanStepStatus.values().length];
        try {
            planStepStatusSwitch[PlanStepStatus.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planStepStatusSwitch[PlanStepStatus.DOING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            planStepStatusSwitch[PlanStepStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            planStepStatusSwitch[PlanStepStatus.PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garveno$baic2$core$model$PlanStepStatus = planStepStatusSwitch;

        // USER maps to 1, ASSISTANT to 2, TOOL to 3 and SYSTEM to 4.
        int[] chatRoleSwitch = new int[ChatRole.values().length];
        try {
            chatRoleSwitch[ChatRole.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chatRoleSwitch[ChatRole.ASSISTANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            chatRoleSwitch[ChatRole.TOOL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            chatRoleSwitch[ChatRole.SYSTEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garveno$baic2$core$model$ChatRole = chatRoleSwitch;

        // DONE maps to 1, FAILED to 2, DENIED to 3 and REJECTED to 4.
        int[] toolCallStatusSwitch = new int[ToolCallStatus.values().length];
        try {
            toolCallStatusSwitch[ToolCallStatus.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolCallStatusSwitch[ToolCallStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolCallStatusSwitch[ToolCallStatus.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolCallStatusSwitch[ToolCallStatus.REJECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garveno$baic2$core$model$ToolCallStatus = toolCallStatusSwitch;

        // RUNNING maps to 1, COMPLETED to 2, FAILED to 3 and CANCELLED to 4.
        int[] runStateSwitch = new int[RunState.values().length];
        try {
            runStateSwitch[RunState.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            runStateSwitch[RunState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            runStateSwitch[RunState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            runStateSwitch[RunState.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garveno$baic2$core$model$RunState = runStateSwitch;
    }
}

package unnamed;

import com.garveno.baic2.core.model.SkillArgs;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlinx.serialization.json.JsonObject;

/**
 * Merged lambda (the byte picks the body). Case 24: the replacement text of one {{param}} match
 * when SkillArgs fills a skill template.
 */
public final class InsertNoteAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public InsertNoteAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 24:
                return SkillArgs.substituteMatch((JsonObject) this.first, (Set) this.second, (MatchResult) argument);
            default:
                throw new IllegalStateException("no action " + this.kind);
        }
    }
}

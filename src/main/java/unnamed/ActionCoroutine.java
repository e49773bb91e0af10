/*
 * Thirteen small coroutine bodies live in one class, and caseIndex chooses which one runs. The
 * bodies reset or load the agent wizard, delete an attachment file, decode a bitmap, replace the
 * job held in a slot, run a mapper on the database, compare versions, flag failed tool calls, run
 * a block on the scope's dispatcher and wait for it, apply a shadow style, save the accent and
 * theme preferences, and write a skill out as YAML. apply2 calls create to build a fresh instance
 * for the given receiver, then runs invokeSuspend on that copy. create decides per case whether
 * the receiver goes into payload0 or the captured payload0 is carried over. Each body runs to its
 * end within a single invokeSuspend call.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.garveno.baic2.core.model.AccentColor;
import com.garveno.baic2.core.model.Attachment;
import com.garveno.baic2.core.model.Skill;
import com.garveno.baic2.core.model.SkillStep;
import com.garveno.baic2.core.model.SkillToolDef;
import com.garveno.baic2.core.model.ThemeMode;
import com.garveno.baic2.core.model.ToolCall;
import com.garveno.baic2.core.model.ToolCallStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// One coroutine body per caseIndex; payload0 is the state or received value, payload1 the captured object.
public final class ActionCoroutine extends SuspendLambda implements TwoArgFunction {
   /**
    * Selects the body. Values 0 to 11 have their own branches, and any other value falls to the
    * skill-writing default, which create builds with index 12.
    */
   public final byte caseIndex;
   /**
    * Not final, because create fills it with the received value after the constructor has run.
    */
   public Object payload0;
   public final Object payload1;

   /**
    * Used by cases 0, 2, 7, 9 and the default, which carry a captured payload0 as well as
    * payload1.
    */
   public ActionCoroutine(Object payload0, Object payload1, Continuation completion, byte caseIndex) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.payload0 = payload0;
      this.payload1 = payload1;
   }

   /**
    * Used by the cases whose payload0 is filled in afterwards with the receiver passed to create.
    */
   public ActionCoroutine(Object payload1, Continuation completion, byte caseIndex) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.payload1 = payload1;
   }

   /**
    * Reserved for case 5, with the index fixed to 5.
    */
   public ActionCoroutine(Continuation completion, Mapper mapper) {
      super(2, completion);
      this.caseIndex = 5;
      this.payload1 = mapper;
   }

   @Override
   public final Object apply2(final Object p1, final Object p2) {
      byte caseIndex = this.caseIndex;
      Unit unit = Unit.INSTANCE;
      switch (caseIndex) {
         case 0: {
            CoroutineScope scope = (CoroutineScope) p1;
            ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
            return unit;
         }
         case 1: {
            CoroutineScope scope = (CoroutineScope) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
         }
         case 2: {
            CoroutineScope scope = (CoroutineScope) p1;
            ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
            return unit;
         }
         case 3: {
            CoroutineScope scope = (CoroutineScope) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
         }
         case 4: {
            CoroutineScope scope = (CoroutineScope) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
         }
         case 5: {
            DatabaseHolder holder = (DatabaseHolder) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, holder)).invokeSuspend(unit);
         }
         case 6: {
            Versioned versioned = (Versioned) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, versioned)).invokeSuspend(unit);
         }
         case 7: {
            CoroutineScope scope = (CoroutineScope) p1;
            ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
            return unit;
         }
         case 8: {
            CoroutineScope scope = (CoroutineScope) p1;
            return ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
         }
         case 9: {
            CoroutineScope scope = (CoroutineScope) p1;
            ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
            return unit;
         }
         case 10: {
            PreferencesMap preferences = (PreferencesMap) p1;
            ((ActionCoroutine) this.create((Continuation) p2, preferences)).invokeSuspend(unit);
            return unit;
         }
         case 11: {
            PreferencesMap preferences = (PreferencesMap) p1;
            ((ActionCoroutine) this.create((Continuation) p2, preferences)).invokeSuspend(unit);
            return unit;
         }
         default: {
            CoroutineScope scope = (CoroutineScope) p1;
            ((ActionCoroutine) this.create((Continuation) p2, scope)).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Continuation create(final Continuation completion, final Object sentValue) {
      byte caseIndex = this.caseIndex;
      Object payload1 = this.payload1;
      switch (caseIndex) {
         case 0:
            return new ActionCoroutine((Long) this.payload0, (AgentWizardViewModel) payload1, completion, (byte) 0);
         case 1: {
            ActionCoroutine coroutine = new ActionCoroutine((Attachment) payload1, completion, (byte) 1);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 2:
            return new ActionCoroutine((Long) this.payload0, (LogSource) payload1, completion, (byte) 2);
         case 3: {
            ActionCoroutine coroutine = new ActionCoroutine((String) payload1, completion, (byte) 3);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 4: {
            ActionCoroutine coroutine = new ActionCoroutine((JobSlot) payload1, completion, (byte) 4);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 5: {
            ActionCoroutine coroutine = new ActionCoroutine(completion, (Mapper) payload1);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 6: {
            ActionCoroutine coroutine = new ActionCoroutine((Versioned) payload1, completion, (byte) 6);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 7:
            return new ActionCoroutine((ToolCall) this.payload0, (LogSource) payload1, completion, (byte) 7);
         case 8: {
            ActionCoroutine coroutine = new ActionCoroutine((TwoArgFunction) payload1, completion, (byte) 8);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 9:
            return new ActionCoroutine((ShadowStyle) this.payload0, (ShadowHost) payload1, completion, (byte) 9);
         case 10: {
            ActionCoroutine coroutine = new ActionCoroutine((AccentColor) payload1, completion, (byte) 10);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         case 11: {
            ActionCoroutine coroutine = new ActionCoroutine((ThemeMode) payload1, completion, (byte) 11);
            coroutine.payload0 = sentValue;
            return coroutine;
         }
         default:
            return new ActionCoroutine((SkillStore) this.payload0, (Skill) payload1, completion, (byte) 12);
      }
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      try {
         byte caseIndex = this.caseIndex;
         // Also serves as the false result of cases 4 and 6.
         boolean swapped = false;
         // Stays null as the result of case 1 when there is no path and of case 3 when decoding
         // throws.
         Object value = null;
         Unit unit = Unit.INSTANCE;
         Object payload1 = this.payload1;
         switch (caseIndex) {
            case 0: {
               ResultThrowsKt.check(result);
               Long editingId = (Long) this.payload0;
               AgentWizardViewModel viewModel = (AgentWizardViewModel) payload1;
               // A null id starts a new agent. The state is reset to defaults and dirty is cleared
               // before persist runs, so the saved state is the clean one.
               if (editingId == null) {
                  viewModel.uiState.updateState(null, new AgentWizardUiState(0L, null, null, null, null, 0.0F, null, false, null, 524287));
                  viewModel.dirty = false;
                  AgentWizardViewModel.persist(viewModel);
               } else {
                  long longValue = editingId;
                  // An existing agent is loaded in the view model's scope. This body returns at
                  // once and does not wait for the load.
                  CoroutineLauncher.launchDefault(ViewModelScopeKt.getViewModelScope(viewModel), null, new LoadEditingCoroutine(viewModel, longValue, null, (byte) 0), 3);
               }
               return unit;
            }
            case 1: {
               ResultThrowsKt.check(result);
               String localPath = ((Attachment) payload1).getLocalPath();
               // With no local path the result is null. Otherwise the result is a ResultBox
               // holding either the Boolean from delete or a ParseFailure if delete threw.
               if (localPath != null) {
                  Object deleted;
                  try {
                     deleted = new File(localPath).delete();
                  } catch (Throwable e) {
                     deleted = new ParseFailure(e);
                  }
                  value = new ResultBox(deleted);
               }
               return value;
            }
            case 2:
               ResultThrowsKt.check(result);
               // The source switches to Tasks only when an id is present. A null id leaves it
               // unchanged.
               if ((Long) this.payload0 != null) {
                  ((LogSource) payload1).setValue(ScopeState.Tasks);
               }
               return unit;
            case 3: {
               ResultThrowsKt.check(result);
               String path = (String) payload1;
               Object bitmap;
               try {
                  // decodeFile returns null for a file it cannot decode, and a thrown error is
                  // turned into null below as well, so the caller cannot tell the two cases apart.
                  bitmap = BitmapFactory.decodeFile(path);
               } catch (Throwable e) {
                  bitmap = new ParseFailure(e);
               }
               return !(bitmap instanceof ParseFailure) ? bitmap : value;
            }
            case 4: {
               ResultThrowsKt.check(result);
               CoroutineScope scope = (CoroutineScope) this.payload0;
               JobSlot slot = (JobSlot) payload1;
               // Takes the previous job out, which leaves the slot empty. The previous job and the
               // slot are then handed to the new block.
               Job previous = (Job) slot.reference.getAndSet(null);
               AtomicReference reference = slot.reference;
               StandaloneJob launched = CoroutineLauncher.launchDefault(scope, null, new SuspendBlock(previous, slot, null, (byte) 4), 3);
               // Store the new job only while the slot is still empty
               while (true) {
                  // If the CAS fails but the slot reads null again, the loop retries. If another
                  // job already sits in the slot, the result is false and the launched job is not
                  // stored. For example, another caller stores job B between getAndSet and this
                  // CAS, get() returns B, and the body returns false.
                  if (reference.compareAndSet(null, launched)) {
                     swapped = true;
                  } else if (reference.get() == null) {
                     continue;
                  }
                  return swapped;
               }
            }
            case 5: {
               ResultThrowsKt.check(result);
               DatabaseHolder holder = (DatabaseHolder) this.payload0;
               // Fails on a null holder. The cast requires SqliteDatabaseImpl and throws
               // ClassCastException for any other implementation.
               holder.getClass();
               SqliteDatabase database = ((SqliteDatabaseImpl) holder).getHolder();
               return ((Mapper) payload1).map(database);
            }
            case 6: {
               ResultThrowsKt.check(result);
               Versioned current = (Versioned) this.payload0;
               // True only when the current value is a VersionedValue whose version is at most the
               // captured one. For example, current 3 against captured 5 gives true, and current 6
               // gives false. A current value of any other Versioned type gives false. The
               // captured payload1 must itself be a VersionedValue or the cast throws.
               return current instanceof VersionedValue && ((VersionedValue) current).version <= ((VersionedValue) payload1).version ? true : swapped;
            }
            case 7:
               ResultThrowsKt.check(result);
               // Only FAILED sets the flag. Other statuses leave it as it was and never reset it
               // to false.
               if (((ToolCall) this.payload0).getStatus() == ToolCallStatus.FAILED) {
                  ((LogSource) payload1).setValue(Boolean.TRUE);
               }
               return unit;
            case 8: {
               ResultThrowsKt.check(result);
               // The context must hold an interceptor, because getClass throws on null. The
               // interceptor must also be a CoroutineDispatcher for the cast to succeed.
               CoroutineContextElement element = ((CoroutineScope) this.payload0).getCoroutineContext().get(InterceptorKeys.Interceptor);
               element.getClass();
               CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
               CompletableJob job = JobFactory.create();
               BlockingCoroutine block = new BlockingCoroutine(job, (TwoArgFunction) payload1, null, (byte) 27);
               // UNDISPATCHED starts the block on the current thread until its first suspension.
               // DetachedScope keeps it from being a child of the caller's scope.
               CoroutineLauncher.launch(DetachedScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, block);
               // Wait on the dispatcher until the job completes, retrying after interrupts
               while (job.getState() instanceof Incomplete) {
                  try {
                     // lets the checked InterruptedException be caught
                     if (false) {
                        throw (InterruptedException) null;
                     }
                     // The first uninterrupted runBlocking returns its value straight away, so the
                     // code after the loop runs only when the job had already finished before the
                     // loop started.
                     value = BlockingRunner.runBlocking(dispatcher, new JobCoroutine(job, null, (byte) 2));
                  } catch (InterruptedException e) {
                     continue;
                  }
                  return value;
               }
               // Reached when the block completed during its undispatched start. An exceptional
               // completion rethrows its cause, and any other final state is unboxed.
               Object state = job.getState();
               if (!(state instanceof Incomplete)) {
                  if (state instanceof CompletedExceptionally) {
                     throw ((CompletedExceptionally) state).cause;
                  }
                  value = ResultUnwrap.unbox(state);
               } else {
                  Checks.fail("This job has not completed yet");
               }
               return value;
            }
            case 9:
               ResultThrowsKt.check(result);
               ((ShadowStyle) this.payload0).apply();
               return unit;
            case 10: {
               PreferencesMap preferences = (PreferencesMap) this.payload0;
               ResultThrowsKt.check(result);
               PreferenceKeys.getInstance().getClass();
               String id = ((AccentColor) payload1).getId();
               preferences.getClass();
               // The accent is stored by its id string.
               TagName key = PreferenceKeys.ACCENT;
               key.getClass();
               preferences.setPreference(key, id);
               return unit;
            }
            case 11: {
               PreferencesMap preferences = (PreferencesMap) this.payload0;
               ResultThrowsKt.check(result);
               PreferenceKeys.getInstance().getClass();
               String mode = ((ThemeMode) payload1).name();
               preferences.getClass();
               // The theme is stored by its enum constant name, so renaming a ThemeMode constant
               // changes what is saved and read back.
               TagName key = PreferenceKeys.THEME;
               key.getClass();
               preferences.setPreference(key, mode);
               return unit;
            }
            default: {
               ResultThrowsKt.check(result);
               SkillStore store = (SkillStore) this.payload0;
               Skill skill = (Skill) payload1;
               // The directory name is the sanitized id. If that is empty, a name built from the
               // current time and "skill-" is used instead. Skills whose ids sanitize to the same
               // string share a directory and overwrite each other's skill.yaml.
               String sanitizedId = SkillStore.sanitizeId(skill.getId());
               String dirName = StringUtils.isEmpty(sanitizedId) ? Ids.mix(System.currentTimeMillis(), "skill-") : sanitizedId;
               File skillDir = new File(new File(store.context.getFilesDir(), "skills"), dirName);
               // The mkdirs result is ignored. If the directory cannot be made, opening the stream
               // below throws.
               skillDir.mkdirs();
               File skillFile = new File(skillDir, "skill.yaml");
               JsonCodec json = JsonCodecs.JSON;
               String id = skill.getId();
               Pair idPair = new Pair("id", id);
               String name = skill.getName();
               Pair namePair = new Pair("name", name);
               Integer version = skill.getVersion();
               Pair versionPair = new Pair("version", version);
               String description = skill.getDescription();
               Pair descriptionPair = new Pair("description", description);
               List<String> permissions = skill.getPermissions();
               Pair permissionsPair = new Pair("permissions", permissions);
               Iterable tools = skill.getTools();
               // Capacity comes from the collection's size, or 10 when the iterable is not a
               // Collection.
               ArrayList toolMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tools, 10));
               for (SkillToolDef toolDef : (Iterable<SkillToolDef>) tools) {
                  String toolId = toolDef.getId();
                  Pair toolIdPair = new Pair("id", toolId);
                  String toolDescription = toolDef.getDescription();
                  Pair toolDescriptionPair = new Pair("description", toolDescription);
                  // parametersJson is parsed here, before the file is opened, so malformed JSON
                  // aborts the write and leaves any existing skill.yaml untouched.
                  Serializable parameters = JsonCodecs.toPlainValue(json.parse(toolDef.getParametersJson()));
                  Pair parametersPair = new Pair("parameters", parameters);
                  Iterable steps = toolDef.getSteps();
                  ArrayList stepMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
                  Iterator iterator = steps.iterator();
                  while (iterator.hasNext()) {
                     Pair[] stepPairs = new Pair[2];
                     SkillStep step = (SkillStep) iterator.next();
                     String tool = step.getTool();
                     stepPairs[0] = new Pair("tool", tool);
                     Serializable args = JsonCodecs.toPlainValue(json.parse(step.getArgsJson()));
                     stepPairs[1] = new Pair("args", args);
                     // LinkedHashMap keeps insertion order, so the YAML lists tool before args.
                     // The tool and skill maps below keep their order the same way.
                     LinkedHashMap stepMap = new LinkedHashMap<>(MapsJVM.mapCapacity(2));
                     MapsJVM.putAll(stepMap, stepPairs);
                     stepMaps.add(stepMap);
                  }
                  Pair[] toolPairs = {toolIdPair, toolDescriptionPair, parametersPair, new Pair("steps", stepMaps)};
                  LinkedHashMap toolMap = new LinkedHashMap<>(MapsJVM.mapCapacity(4));
                  MapsJVM.putAll(toolMap, toolPairs);
                  toolMaps.add(toolMap);
               }
               // The key order is id, name, version, description, permissions, tools. Null values
               // are still put into the map.
               Pair[] skillPairs = {idPair, namePair, versionPair, descriptionPair, permissionsPair, new Pair("tools", toolMaps)};
               LinkedHashMap skillMap = new LinkedHashMap<>(MapsJVM.mapCapacity(6));
               MapsJVM.putAll(skillMap, skillPairs);
               // Instructions are added last, and only when non-empty.
               if (!StringUtils.isEmpty(skill.getInstructions())) {
                  skillMap.put("instructions", skill.getInstructions());
               }
               DumperOptions options = new DumperOptions();
               // BLOCK style writes every nested map and list across indented lines instead of
               // inline.
               options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
               options.setPrettyFlow(true);
               String yaml = new Yaml(options).dump(skillMap);
               yaml.getClass();
               Charset charset = Encodings.UTF8;
               charset.getClass();
               // Opening truncates the existing file, and it happens only after the YAML string
               // has been fully built.
               FileOutputStream stream = new FileOutputStream(skillFile);
               try {
                  // On failure, closeFinally closes the stream with the error attached and the
                  // original error propagates. The success path closes the stream below.
                  IoUtils.write(stream, yaml, charset);
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     Closeables.closeFinally(stream, e);
                  }
               }
               stream.close();
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Erasure turns the cast to T into a no-op, so a checked Throwable is rethrown without being
    * declared. The RuntimeException return type lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Packs many unrelated one-argument callbacks into one Function1Adapter. The constructor captures
 * two untyped values and a kind. Then i casts p0, first and second to the types that kind expects
 * and runs that branch. Branches build lazy-list and navigation content, rank installed apps
 * against a query, insert records through DAO adapters, draw, launch coroutines and start media
 * projection. The fields are final, so one instance always runs the same branch. Passing objects
 * of the wrong types for its kind fails with a ClassCastException on the first call.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garveno.baic2.core.model.AppMode;
import com.garveno.baic2.device.impl.projection.MediaProjectionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

// kind выбирает, какое действие выполнить над аргументом.
public final class ActionDispatcher implements Function1Adapter {
    /**
     * first and second mean something different in each branch. For example, kind 4 expects a
     * PackageManager and a query String, and kind 13 expects a ChatController and an extra String.
     */
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 28 each have their own branch; any other byte value, negative ones included,
     * runs the default ItemDaoImpl insert.
     */
    public final byte kind;

    public ActionDispatcher(Object first, Object second, byte kind) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object i(Object p0) {
        // Most branches return this shared unit value. Kinds 2, 3, 4, 15, 18, 21, 22, 23, 24 and
        // the default return a computed object instead.
        sx3 unit = sx3.a;
        switch (kind) {
            case 0: {
                // The throwable is cast but never read; whatever the cause, the branch only passes
                // second to b of first. Kind 19 does the same with a different value type.
                Throwable cause = (Throwable) p0;
                MutableInteractionSourceAdapter target = (MutableInteractionSourceAdapter) first;
                gn2 value = (gn2) second;

                target.b(value);
                return unit;
            }
            case 1: {
                dm1 sis = (dm1) p0;
                AgentWizardUiState state = (AgentWizardUiState) first;
                WizardStep step = (WizardStep) second;

                // Items are added in a fixed order: wizard content with byte 0, the fixed item,
                // one item per provider preset, wizard content with byte 1, and lastly an error
                // item, only when state.error is non-null.
                dm1.a(sis, null, new ComposableLambdaHolder(-1304113153, true, new WizardItemContent(state, step, (byte) 0)), 3);
                dm1.a(sis, null, WizardComposables.fixedItem, 3);
                xs0 preset = ProviderPreset.entries;
                // presetSize is the item count for the block. PresetTypeLambda and
                // PresetItemContent both index into the same preset list, so type and content stay
                // aligned per position.
                int presetSize = preset.a();
                PresetTypeLambda contentType = new PresetTypeLambda(preset, (byte) 0);
                PresetItemContent provider = new PresetItemContent(preset, state, step, (byte) 1);
                sis.b(presetSize, null, contentType, new ComposableLambdaHolder(802480018, true, provider));
                dm1.a(sis, null, new ComposableLambdaHolder(1467818951, true, new WizardItemContent(state, step, (byte) 1)), 3);
                WizardError error = state.error;
                if (error != null) {
                    dm1.a(sis, null, new ComposableLambdaHolder(1091120997, true, new ErrorItemContent(error, (byte) 1)), 3);
                }
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) p0;
                ln1 source = (ln1) first;
                xc config = (xc) second;

                // The coroutine scope argument is not used; the result depends only on the
                // captured source and config.
                return new wc1(source, new uc(config, (byte) 0));
            }
            case 3: {
                xl0 dis = (xl0) p0;
                am2 sdv = (am2) first;

                // The position provider is set before r is called, and every call returns a new
                // ed.
                sdv.setPositionProvider((dm2) second);
                sdv.r();
                return new ed((byte) 0);
            }
            case 4: {
                ApplicationInfo entry = (ApplicationInfo) p0;
                PackageManager pm = (PackageManager) first;
                String query = (String) second;
                AppMatch match = null;
                Number n;
                String label = pm.getApplicationLabel(entry).toString();
                String pkg = entry.packageName;
                // Нормализуем всё в lowercase для case-insensitive сравнения.
                String labelKey = af3.S(label).toString().toLowerCase(Locale.ROOT);
                String packageKey = af3.S(pkg).toString().toLowerCase(Locale.ROOT);
                String queryKey = af3.S(query).toString().toLowerCase(Locale.ROOT);
                // Ранг совпадения: чем меньше, тем точнее.
                if (queryKey.length() != 0) {
                    if (packageKey.equals(queryKey) || labelKey.equals(queryKey)) {
                        n = 0;
                    } else if (hf3.p(labelKey, queryKey, false)) {
                        n = 1;
                    } else if (af3.s(labelKey, queryKey, false)) {
                        n = 2;
                    } else if (af3.s(packageKey, queryKey, false)) {
                        n = 3;
                    } else if (af3.s(queryKey, labelKey, false) && labelKey.length() >= 2) {
                        n = 4;
                    } else if (queryKey.length() >= 4 && ElementMatcher.editDistance(labelKey, queryKey) <= 2) {
                        n = 5;
                    } else {
                        n = null;
                    }
                } else {
                    n = null;
                }
                if (n != null) {
                    // requireNonNull throws if packageName is null. The match keeps the original
                    // label text, not the lowercased key.
                    match = new AppMatch(Objects.requireNonNull(entry.packageName), n.intValue(), label);
                }
                return match;
            }
            case 5: {
                bs2 event = (bs2) p0;
                to slot = (to) second;
                so state = (so) first;

                // Each reference is used once and then set to null, so a second call finds both
                // null and does nothing; the event argument is unused.
                po3 controller = state.s;
                if (controller != null) {
                    controller.b();
                }
                state.s = null;

                eg1 job = slot.b;
                if (job != null) {
                    job.W(unit);
                }
                slot.b = null;
                return unit;
            }
            case 6: {
                nq scope2 = (nq) p0;
                c61 target = (c61) first;
                Function1Adapter onRemoved = (Function1Adapter) second;

                // getClass throws a NullPointerException on a null scope2 before target or
                // onRemoved are touched; after that, target.a(9) always runs before onRemoved
                // receives the scope.
                scope2.getClass();

                ((vj2) target).a(9);
                onRemoved.i(scope2);
                return unit;
            }
            case 7: {
                ez0 chunk = (ez0) p0;
                ws3 sessions = (ws3) second;
                CoroutineScope scope = (CoroutineScope) first;

                // Launching returns at once, so this branch does not wait for the chunk to be
                // handled.
                Coroutines.launch(scope, null, new n(chunk, sessions, null, (byte) 7), 3);
                return unit;
            }
            case 8: {
                ej2 collector = (ej2) p0;
                PlaceableR8 product = (PlaceableR8) first;
                qs target = (qs) second;

                // The collector argument is passed through to ej2.n together with product and the
                // s value of target.
                ej2.n(collector, product, target.s);
                return unit;
            }
            case 9: {
                ContentDrawScopeR8 scope = (ContentDrawScopeR8) p0;
                lc composite = (lc) first;
                su background = (su) second;


                // scope.a() runs before the draw call. Kind 10 follows the same order but takes
                // the composite from runner.c instead of first.
                scope.a();
                xo0.w(scope, composite, background, 0.0f, null, (int) 60);
                return unit;
            }
            case 10: {
                ContentDrawScopeR8 scope = (ContentDrawScopeR8) p0;
                su edges = (su) second;
                ne2 runner = (ne2) first;

                scope.a();
                xo0.w(scope, runner.c, edges, 0.0f, null, (int) 60);
                return unit;
            }
            case 11: {
                Throwable cause = (Throwable) p0;
                ev2 serializer = (ev2) first;
                na0 orderBy = (na0) second;

                ((MutableVectorR8) serializer.f).k(orderBy);
                return unit;
            }
            case 12: {
                dm1 sis = (dm1) p0;
                List sliced = (List) first;
                // Each position gets a key from the KeySelector applied to the sliced element, a
                // type from ItemTypeLambda, and content that receives second as its callback.
                sis.b(sliced.size(), new ItemKeyLambda(new KeySelector((byte) 22), sliced, (byte) 5), new ItemTypeLambda(sliced, (byte) 2), new ComposableLambdaHolder(802480018, true, new ItemContentLambda(sliced, (Function1Adapter) second, (byte) 0)));
                return unit;
            }
            case 13: {
                t2 result = (t2) p0;
                String extra = (String) second;
                ChatController viewModel = (ChatController) first;

                result.getClass();
                // Интент вернул RESULT_OK и Intent с разрешением.
                final Intent data = result.f;
                final int resultCode = result.e;
                // -1 is Activity.RESULT_OK. A cancelled request or a missing permission Intent
                // returns without starting the service.
                if (resultCode != -1 || data == null) {
                    return unit;
                }
                Context context = viewModel.context;
                if (resultCode != -1) {
                    return unit;
                }
                // The service gets both the result code and the returned Intent as extras.
                // onProjectionStarted runs only after startForegroundService has been called.
                final Intent intent = new Intent(context, MediaProjectionService.class);
                intent.setAction("com.example.baic2.projection.START");
                intent.putExtra("resultCode", resultCode);
                intent.putExtra("data", data);
                context.startForegroundService(intent);
                viewModel.onProjectionStarted(extra);
                return unit;
            }
            case 14: {
                AppMode appMode = (AppMode) p0;
                ChatController viewModel = (ChatController) first;

                appMode.getClass();
                // The mode change runs in the view model's own scope, and second is set to false
                // right away, without waiting for that coroutine.
                Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, new SuspendBlock(viewModel, appMode, null, (byte) 3), 3);
                ((MutableStateAdapter) second).setValue(Boolean.FALSE);
                return unit;
            }
            case 15: {
                SqliteConnectionAdapter db = (SqliteConnectionAdapter) p0;
                ConversationRecord obj = (ConversationRecord) second;
                // getClass throws a NullPointerException on a null connection before the adapter
                // is reached; kinds 16, 18 and the default do the same.
                db.getClass();

                return ((ConversationDaoImpl) first).adapter.d(db, obj);
            }
            case 16: {
                SqliteConnectionAdapter db = (SqliteConnectionAdapter) p0;
                ContextRecord obj = (ContextRecord) second;
                db.getClass();

                ((ContextHolder) first).adapter.c(db, obj);
                return unit;
            }
            case 17: {
                ContentDrawScopeR8 scope = (ContentDrawScopeR8) p0;
                TextFieldStateInternals queue = (TextFieldStateInternals) first;
                su payload = (su) second;

                scope.a();
                // Content is drawn only when the s or the t state of queue holds true; scope.a()
                // has already run either way.
                if (!((Boolean) queue.s.getValue()).booleanValue()) {
                    if (!((Boolean) queue.t.getValue()).booleanValue()) {
                        return unit;
                    }
                }
                xo0.v0(scope, payload, 0L, 0L, 0.0f, null, (int) 126);
                return unit;
            }
            case 18: {
                SqliteConnectionAdapter db = (SqliteConnectionAdapter) p0;
                EntryRecord obj = (EntryRecord) second;
                db.getClass();

                return ((EntryDaoImpl) first).adapter.d(db, obj);
            }
            case 19: {
                Throwable cause = (Throwable) p0;
                MutableInteractionSourceAdapter target = (MutableInteractionSourceAdapter) first;
                he1 value = (he1) second;

                target.b(value);
                return unit;
            }
            case 20: {
                Throwable cause = (Throwable) p0;
                ga reference = (ga) second;

                ((x51) first).g.removeCallbacks(reference);
                return unit;
            }
            case 21: {
                RegexMatch mx = (RegexMatch) p0;
                IntRefAdapter root = (IntRefAdapter) first;
                IntRefAdapter extraMatch = (IntRefAdapter) second;

                // root.e keeps -1 as an unset marker, so only the first match writes it.
                // extraMatch.e is overwritten on every match with f + 1: after matches whose f is
                // 3 and then 9 it holds 10. Every match yields an empty string.
                if (root.e == -1) {
                    root.e = ((MatcherMatch) mx).b().e;
                }
                extraMatch.e = ((MatcherMatch) mx).b().f + 1;
                return "";
            }
            case 22: {
                p0 = (xl0) p0;
                fc1 consumer = (fc1) first;
                dc1 sink = (dc1) second;

                // b of consumer.a receives the sink before consumer.b is set to true, and the
                // returned yk0 keeps both with byte 1.
                consumer.a.b(sink);
                consumer.b.setValue(Boolean.TRUE);
                return new yk0(consumer, sink, (byte) 1);
            }
            case 23: {
                xl0 dis = (xl0) p0;
                wm1 entry = (wm1) first;

                // The yk0 returned here keeps the entry and second with byte 2.
                entry.g.i(second);
                return new yk0(entry, second, (byte) 2);
            }
            case 24: {
                Map map = (Map) p0;
                fx2 disposer = (fx2) first;
                dx2 provider = (dx2) second;

                // The Map comes from the call argument, while disposer and provider come from the
                // captured fields.
                return new wm1(disposer, map, provider);
            }
            case 25: {
                u62 ctx = (u62) p0;
                LibraryViewModel container = (LibraryViewModel) first;
                NavHostControllerRef inputs = (NavHostControllerRef) second;

                ctx.getClass();

                // Five routes are registered in the order root, memory, automations, skills, mcp.
                // Each wraps LibraryRouteContent with the same container and inputs and with byte
                // 0 to 4 in that order.
                h75.a(ctx, "library_root", null, new ComposableLambdaHolder(-2074289227, true, new LibraryRouteContent(container, inputs, (byte) 0)), 254);
                h75.a(ctx, "library_memory", null, new ComposableLambdaHolder(1227680990, true, new LibraryRouteContent(container, inputs, (byte) 1)), 254);
                h75.a(ctx, "library_automations", null, new ComposableLambdaHolder(1463850813, true, new LibraryRouteContent(container, inputs, (byte) 2)), 254);
                h75.a(ctx, "library_skills", null, new ComposableLambdaHolder(1700020636, true, new LibraryRouteContent(container, inputs, (byte) 3)), 254);
                h75.a(ctx, "library_mcp", null, new ComposableLambdaHolder(1936190459, true, new LibraryRouteContent(container, inputs, (byte) 4)), 254);
                return unit;
            }
            case 26: {
                dm1 sis = (dm1) p0;
                State stats = (State) first;
                Function1Adapter actions = (Function1Adapter) second;

                sis.getClass();
                // The header item comes first, then four keyed library entries. Each entry shares
                // actions and stats and differs only in its byte, 0 to 3.
                dm1.a(sis, "header", new ComposableLambdaHolder(1084052652, true, new StatsCard(stats, (byte) 3)), 2);
                dm1.a(sis, "entry-memory", new ComposableLambdaHolder(-1496790685, true, new LibraryEntryContent(actions, stats, (byte) 0)), 2);
                dm1.a(sis, "entry-automations", new ComposableLambdaHolder(-1233093660, true, new LibraryEntryContent(actions, stats, (byte) 1)), 2);
                dm1.a(sis, "entry-skills", new ComposableLambdaHolder(-969396635, true, new LibraryEntryContent(actions, stats, (byte) 2)), 2);
                dm1.a(sis, "entry-mcp", new ComposableLambdaHolder(-705699610, true, new LibraryEntryContent(actions, stats, (byte) 3)), 2);
                return unit;
            }
            case 27: {
                dm1 sis = (dm1) p0;
                LibraryViewModel engine = (LibraryViewModel) second;

                State cd = (State) first;
                sis.getClass();
                // An empty automations list adds the single "automations-empty" item instead of a
                // list block.
                if (((AutomationsState) cd.getValue()).automations.isEmpty()) {
                    dm1.a(sis, "automations-empty", AutomationComposables.emptyItem, 2);
                    return unit;
                } else {
                    List descriptions = ((AutomationsState) cd.getValue()).automations;
                    // Keys come from JsonDescriber applied to each automation, so the keys follow
                    // the items rather than their positions.
                    sis.b(descriptions.size(), new ItemKeyLambda(new JsonDescriber((byte) 12), descriptions, (byte) 11), new ItemTypeLambda(descriptions, (byte) 4), new ComposableLambdaHolder(802480018, true, new AutomationItemContent(descriptions, engine, (byte) 0)));
                    return unit;
                }
            }
            case 28: {
                ej2 pipeline = (ej2) p0;
                List list = (List) first;
                hq1 registry = (hq1) second;

                // If ff5.d returns null, nothing is placed. Otherwise every pair is placed in list
                // order.
                ArrayList transformItems = ff5.d(list, (Function0Adapter) registry.b);
                if (transformItems != null) {
                    int i = 0;
                    int tlen = transformItems.size();
                    while (i < tlen) {
                        KotlinPair transformItem = (KotlinPair) transformItems.get(i);
                        i++;
                        PlaceableR8 placeable = (PlaceableR8) transformItem.e;
                        Function0Adapter offset = (Function0Adapter) transformItem.f;
                        // A pair without an offset function is placed at offset 0L.
                        ej2.k(pipeline, placeable, offset != null ? ((IntOffsetR8) offset.a()).a : 0L);
                    }
                }
                return unit;
            }
            default: {
                SqliteConnectionAdapter db = (SqliteConnectionAdapter) p0;
                ItemRecord obj = (ItemRecord) second;
                db.getClass();

                // This is the branch for every kind not listed above; it returns whatever d of the
                // ItemDaoImpl adapter returns.
                return ((ItemDaoImpl) first).adapter.d(db, obj);
            }
        }
    }
}

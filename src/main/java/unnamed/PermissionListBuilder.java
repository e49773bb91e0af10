/*
 * Multi-purpose callback whose invoke runs one of nine behaviours chosen by the kind byte, reading
 * five untyped slots that each constructor fills in the order its branch expects. Kinds 2, 6 and 7
 * add keyed items to the Settings2 argument, for a chat screen, a permissions screen and a skills
 * screen. Kind 0 copies input configuration into a holder, kind 1 attaches a popup view to its
 * window manager, kind 3 handles new input text, kind 4 tracks one drag step, kind 5 restores
 * back-stack entries, and the default branch draws a text cursor. Every branch casts its slots, so
 * slots filled for another kind fail with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;

import com.garveno.baic2.core.model.Plan;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListBuilder implements EventSink {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   /**
    * Kind 7 constructor. onInstallFromUrl goes into fifth and urlInput into third, matching how
    * case 7 reads them back.
    */
   public PermissionListBuilder(AnimationJob skillManager, LogSource skills, EventSink onInstallFromUrl, ShadowStyle urlInput, LogSource expanded) {
      this.kind = (byte)7;
      this.first = skillManager;
      this.second = skills;
      this.fifth = onInstallFromUrl;
      this.third = urlInput;
      this.fourth = expanded;
   }

   /**
    * Kind 8 constructor, used for the cursor drawing in the default branch. textLayoutResult is
    * stored in first and layoutInput in second.
    */
   public PermissionListBuilder(DensityHolder layoutInput, DensityScope textDelegate, SelectionRange textLayoutResult, LayoutCache multiParagraph, CanvasDrawer drawStyle) {
      this.kind = (byte)8;
      this.second = layoutInput;
      this.third = textDelegate;
      this.first = textLayoutResult;
      this.fourth = multiParagraph;
      this.fifth = drawStyle;
   }

   /**
    * Every branch returns the unit value except two: kind 1 returns a DisposeAction, and kind 4
    * returns whether a pointer change was found.
    */
   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Plan plan = null;
      UnitValue unit = UnitValue.INSTANCE;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         SelectionRange value = (SelectionRange)first;
         InputModifierNode modifierNode = (InputModifierNode)second;
         ImeConfig imeConfig = (ImeConfig)third;
         InputDelegate inputDelegate = (InputDelegate)fourth;
         EventSink onValueChange = (EventSink)fifth;
         InputStateHolder holder = (InputStateHolder)arg;
         // With no node, textConfig, viewConfig and keyboard are set to null, while the other four
         // fields are still copied.
         NodeContext node = modifierNode.node;
         holder.value = value;
         holder.imeConfig = imeConfig;
         holder.inputDelegate = inputDelegate;
         holder.onValueChange = onValueChange;
         holder.textConfig = node != null ? node.textConfig : null;
         holder.viewConfig = node != null ? node.viewConfig : null;
         holder.keyboard = node != null ? (KeyboardHandle)LocalReader.read(node, LocalKeys.KEYBOARD) : null;
         return unit;
      }
      case 1: {
         PopupHostView popup = (PopupHostView)first;
         AnimationJob onDismiss = (AnimationJob)second;
         PopupOptions options = (PopupOptions)third;
         String testTag = (String)fourth;
         DirectionMode direction = (DirectionMode)fifth;
         DisposableScope scope = (DisposableScope)arg;
         // The popup is added to the window before its parameters are updated. The returned
         // DisposeAction, with kind 2, wraps the same popup.
         popup.windowManager.addView(popup, popup.layoutParams);
         popup.updateParameters(onDismiss, options, testTag, direction);
         return new DisposeAction(popup, (byte)2);
      }
      case 2: {
         LogSource uiState = (LogSource)first;
         LogSource welcomeState = (LogSource)second;
         Context context = (Context)third;
         ChatViewModel viewModel = (ChatViewModel)fourth;
         LogSource rowState = (LogSource)fifth;
         Settings2 list = (Settings2)arg;
         list.getClass();
         // The welcome item is added only when there are no messages and streaming is false.
         if (((ChatUiState)uiState.getValue()).messages.isEmpty() && !((ChatUiState)uiState.getValue()).streaming) {
            ChatHeaderContent welcome = new ChatHeaderContent(welcomeState, (byte)0);
            Settings2.addItem(list, "welcome", new ComposableBlock(1026314045, true, welcome), 2);
         }

         // The plan item needs a non-null plan with at least one step. A plan with no steps leaves
         // plan null and adds nothing.
         Plan current = ((ChatUiState)uiState.getValue()).plan;
         if (current != null) {
            if (!current.getSteps().isEmpty()) {
               plan = current;
            }

            if (plan != null) {
               PlanCardContent planCard = new PlanCardContent(plan, (byte)0);
               Settings2.addItem(list, "plan", new ComposableBlock(2065045568, true, planCard), 2);
            }
         }

         // One item is added per message, in list order, keyed by keyAdapter and typed by
         // typeLookup. Each row gets the context, the view model and the row state.
         List messages = ((ChatUiState)uiState.getValue()).messages;
         ItemKeySelector keySelector = new ItemKeySelector((byte)20);
         int size = messages.size();
         IndexedKeyAdapter keyAdapter = new IndexedKeyAdapter(keySelector, messages, (byte)4);
         ItemTypeLookup typeLookup = new ItemTypeLookup(messages, (byte)1);
         MessageRowContent row = new MessageRowContent(messages, context, viewModel, rowState);
         list.items(size, keyAdapter, typeLookup, new ComposableBlock(802480018, true, row));
         // Items go in a fixed order: welcome, plan, messages, streaming indicator, then error
         // banner. Each check reads uiState again rather than a saved snapshot.
         if (((ChatUiState)uiState.getValue()).streaming) {
            ChatHeaderContent streaming = new ChatHeaderContent(uiState, (byte)1);
            Settings2.addItem(list, "streaming", new ComposableBlock(812469542, true, streaming), 2);
         }

         ChatError error = ((ChatUiState)uiState.getValue()).error;
         if (error != null) {
            ComposedSection errorBanner = new ComposedSection(error, viewModel, uiState, (byte)1);
            Settings2.addItem(list, "error", new ComposableBlock(1948655894, true, errorBanner), 2);
         }

         return unit;
      }
      case 3: {
         ChatViewModel vm = (ChatViewModel)first;
         StateValue confirm = (LogSource)second;
         LogSource inputText = (LogSource)third;
         LogSource pendingFlag = (LogSource)fourth;
         LogSource lastText = (LogSource)fifth;
         String it = (String)arg;
         it.getClass();
         // Only an active confirm state cancels the pending work, clears the input and resets the
         // flag. The new text is stored in lastText in either case.
         if (((ConfirmState)confirm.getValue()).active) {
            vm.cancelPending();
            inputText.setValue("");
            pendingFlag.setValue(Boolean.FALSE);
         }

         lastText.setValue(it);
         return unit;
      }
      case 4: {
         PointerDragTracker tracker = (PointerDragTracker)first;
         ObjectHolder lastChange = (ObjectHolder)second;
         FloatHolder consumed = (FloatHolder)third;
         ScrollLogic scrollLogic = (ScrollLogic)fourth;
         FlagHolder moved = (FlagHolder)fifth;
         float delta = (Float)arg;
         // When there is no latest change, nothing is updated and false is returned.
         PointerChange change = PointerDragTracker.latestChange(tracker.pointerState);
         if (change != null) {
            // The packed position holds x in the high 32 bits and y in the low 32, each as float
            // bits. Each value goes to its own axis velocity tracker, stamped with the change's
            // uptime.
            SlotPair velocity = tracker.velocitySlots;
            long uptime = change.uptime;
            long position = change.position;
            ((AxisVelocityTracker)velocity.primary).addPoint(Float.intBitsToFloat((int)(position >> 32)), uptime);
            ((AxisVelocityTracker)velocity.secondary).addPoint(Float.intBitsToFloat((int)(position & 0xffffffffL)), uptime);
            // The running change is combined with the new one and kept in lastChange for the next
            // call.
            PointerChange merged = ((PointerChange)lastChange.value).combine(change);
            lastChange.value = merged;
            // The projected position is dispatched and the consumed amount is stored. moved
            // becomes true when consumed minus delta is not zero according to FloatChecks.isZero.
            moved.value = !FloatChecks.isZero((consumed.value = scrollLogic.dispatch(scrollLogic.project(merged.position))) - delta);
         }

         return change != null;
      }
      case 5: {
         FlagHolder navigated = (FlagHolder)first;
         ArrayList entries = (ArrayList)second;
         IntHolder startIndex = (IntHolder)third;
         NavigationHost host = (NavigationHost)fourth;
         Bundle args = (Bundle)fifth;
         BackStackEntry entry = (BackStackEntry)arg;
         entry.getClass();
         navigated.value = true;
         // Entries are handed over in runs. With startIndex 0 and the entry at index 2, entries 0
         // to 2 are passed and startIndex becomes 3. An entry found before startIndex - 1 makes
         // subList throw IllegalArgumentException, and an entry not in the list gets EmptyItems.
         int indexOf = entries.indexOf(entry);
         List restored;
         if (indexOf != -1) {
            int from = startIndex.value;
            int to = indexOf + 1;
            restored = entries.subList(from, to);
            startIndex.value = to;
         } else {
            restored = EmptyItems.INSTANCE;
         }

         host.addEntry(entry.destination, args, entry, restored);
         return unit;
      }
      case 6: {
         Context context = (Context)first;
         StateValue state = (StateValue)second;
         ActivityLauncher onRequestPermission = (ActivityLauncher)third;
         PrivilegeHelper privilegeHelper = (PrivilegeHelper)fourth;
         ActivityLauncher permissionLauncher = (ActivityLauncher)fifth;
         Settings2 list = (Settings2)arg;
         list.getClass();
         // Items are added in this order: hint and core header, seven special or privileged rows,
         // the runtime header, then five runtime rows.
         Settings2.addItem(list, "hint", PermissionHeaders.hint, 2);
         Settings2.addItem(list, "s-core", PermissionHeaders.coreHeader, 2);
         // Rows of the same class differ only in their kind byte, and every row receives the same
         // state.
         SpecialPermissionRow accessibility = new SpecialPermissionRow(context, state, (byte)0);
         Settings2.addItem(list, "accessibility", new ComposableBlock(1689995751, true, accessibility), 2);
         ComposedSection filesAccess = new ComposedSection(context, onRequestPermission, state, (byte)5);
         Settings2.addItem(list, "files-access", new ComposableBlock(-1843090234, true, filesAccess), 2);
         PrivilegedPermissionRow shizuku = new PrivilegedPermissionRow(privilegeHelper, state, (byte)0);
         Settings2.addItem(list, "shizuku", new ComposableBlock(-1081208923, true, shizuku), 2);
         PrivilegedPermissionRow capture = new PrivilegedPermissionRow(privilegeHelper, state, (byte)1);
         Settings2.addItem(list, "capture", new ComposableBlock(-319327612, true, capture), 2);
         SpecialPermissionRow notifListener = new SpecialPermissionRow(context, state, (byte)1);
         Settings2.addItem(list, "notif-listener", new ComposableBlock(442553699, true, notifListener), 2);
         SpecialPermissionRow usage = new SpecialPermissionRow(context, state, (byte)2);
         Settings2.addItem(list, "usage", new ComposableBlock(1204435010, true, usage), 2);
         SpecialPermissionRow write = new SpecialPermissionRow(context, state, (byte)3);
         Settings2.addItem(list, "write", new ComposableBlock(1966316321, true, write), 2);
         Settings2.addItem(list, "s-runtime", PermissionHeaders.runtimeHeader, 2);
         RuntimePermissionRow notifications = new RuntimePermissionRow(permissionLauncher, state, (byte)4);
         Settings2.addItem(list, "notifications", new ComposableBlock(-1621192826, true, notifications), 2);
         RuntimePermissionRow camera = new RuntimePermissionRow(permissionLauncher, state, (byte)0);
         Settings2.addItem(list, "camera", new ComposableBlock(-859311515, true, camera), 2);
         RuntimePermissionRow microphone = new RuntimePermissionRow(permissionLauncher, state, (byte)1);
         Settings2.addItem(list, "microphone", new ComposableBlock(-97430204, true, microphone), 2);
         RuntimePermissionRow contacts = new RuntimePermissionRow(permissionLauncher, state, (byte)2);
         Settings2.addItem(list, "contacts", new ComposableBlock(664451107, true, contacts), 2);
         RuntimePermissionRow location = new RuntimePermissionRow(permissionLauncher, state, (byte)3);
         Settings2.addItem(list, "location", new ComposableBlock(1426332418, true, location), 2);
         return unit;
      }
      case 7: {
         AnimationJob skillManager = (AnimationJob)first;
         StateValue skills = (StateValue)second;
         EventSink onInstallFromUrl = (EventSink)fifth;
         ShadowStyle urlInput = (ShadowStyle)third;
         LogSource expanded = (LogSource)fourth;
         Settings2 list = (Settings2)arg;
         list.getClass();
         // The add item always comes first. The empty placeholder is added only when there are no
         // skills, and it comes before the per-skill rows and the closing hint.
         AddSkillContent add = new AddSkillContent(skillManager, (byte)4);
         Settings2.addItem(list, "add", new ComposableBlock(553946400, true, add), 2);
         if (((SkillsUiState)skills.getValue()).skills.isEmpty()) {
            Settings2.addItem(list, "empty", SkillsSections.empty, 2);
         }

         int size = ((SkillsUiState)skills.getValue()).skills.size();
         SkillKeySelector keySelector = new SkillKeySelector(skills, (byte)2);
         SkillRowContent row = new SkillRowContent(onInstallFromUrl, urlInput, expanded, skills);
         // The row count comes from the skills list size. Row keys come from a SkillKeySelector
         // built over the same skills state.
         Settings2.addItems(list, size, keySelector, new ComposableBlock(-756157513, true, row));
         Settings2.addItem(list, "hint", SkillsSections.hint, 2);
         return unit;
      }
      default: {
         DensityHolder layoutInput = (DensityHolder)second;
         DensityScope textDelegate = (DensityScope)third;
         SelectionRange textLayoutResult = (SelectionRange)first;
         LayoutCache multiParagraph = (LayoutCache)fourth;
         CanvasDrawer drawStyle = (CanvasDrawer)fifth;
         ContentPainter painter = (ContentPainter)arg;
         // Content is drawn first so the cursor line is painted over it. A cursor alpha of zero
         // draws nothing more.
         painter.drawContent();
         CanvasScope canvasScope = painter.canvasScope;
         float alpha = layoutInput.cursorAlpha.currentValue();
         if (alpha != 0.0F) {
            long selection = textLayoutResult.range;
            int rangeMarker = RangeDefaults.zero;
            // The high 32 bits of the range are the start offset, which is mapped through
            // textDelegate before the cursor rectangle is looked up. Without a layout result, a
            // zero rectangle is used.
            int offset = textDelegate.mapOffset((int)(selection >> 32));
            TextLayoutSnapshot layout = multiParagraph.layoutResult();
            BoundsRect rect;
            if (layout != null) {
               rect = layout.paragraphs.cursorRect(offset);
            } else {
               rect = new BoundsRect(0.0F, 0.0F, 0.0F, 0.0F);
            }

            // The stroke is 2 converted to pixels and floored, but never below 1. For example, a
            // conversion of 0.75 floors to 0 and becomes 1, while 5.25 gives 5.
            float strokeWidth = (float)Math.floor(painter.toPx(2.0F));
            if (strokeWidth < 1.0F) {
               strokeWidth = 1.0F;
            }

            // keep the cursor line inside the canvas: starts as the lowest allowed x, half a stroke
            float left = rect.left;
            float coercedX = strokeWidth / 2.0F;
            // Example with stroke 3 and canvas width 100: left 99 gives 100.5, which is capped to
            // 98.5, and left -5 gives -3.5, which is raised to 1.5. On a canvas narrower than one
            // stroke, the lower bound wins.
            float x = left + coercedX;
            // Canvas width is the float stored in the high 32 bits of size.
            float maxX = Float.intBitsToFloat((int)(canvasScope.size() >> 32)) - coercedX;
            if (x > maxX) {
               x = maxX;
            }

            if (!(x < coercedX)) {
               coercedX = x;
            }

            // odd stroke widths sit on half pixels, even ones on whole pixels
            float lineX;
            if ((int)strokeWidth % 2 == 1) {
               // Example: with stroke 3, 10.2 becomes 10.5; with stroke 2, rint turns 10.6 into
               // 11.
               lineX = (float)Math.floor(coercedX) + 0.5F;
            } else {
               lineX = (float)Math.rint(coercedX);
            }

            float top = rect.top;
            // Start and end share lineX in the high 32 bits and carry top or bottom as raw float
            // bits in the low 32, the same packing that size uses.
            long start = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            float bottom = rect.bottom;
            long end = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL;
            CanvasTarget canvas = canvasScope.drawContext.canvas;
            PaintWrapper paint = canvasScope.strokePaint;
            // The stroke paint is created once, set to style 1 and cached on canvasScope, so later
            // draws reuse it.
            if (paint == null) {
               paint = PaintFactory.create();
               paint.setStyle(1);
               canvasScope.strokePaint = paint;
            }

            Paint nativePaint = (Paint)paint.nativePaint;
            // Each property below is written only when it differs from the wanted value: no color
            // filter, blend mode 3, the computed stroke width, miter 4, cap and join 0, and filter
            // quality 1 when bitmap filtering is off.
            drawStyle.applyTo(alpha, canvasScope.size(), paint);
            if (!NullSafeEquals.areEqual((ColorFilterValue)paint.colorFilter, null)) {
               paint.setColorFilter(null);
            }

            if (paint.blendMode != 3) {
               paint.setBlendMode(3);
            }

            if (nativePaint.getStrokeWidth() != strokeWidth) {
               paint.setStrokeWidth(strokeWidth);
            }

            if (nativePaint.getStrokeMiter() != 4.0F) {
               nativePaint.setStrokeMiter(4.0F);
            }

            if (paint.strokeCap() != 0) {
               paint.setStrokeCap(0);
            }

            if (paint.strokeJoin() != 0) {
               paint.setStrokeJoin(0);
            }

            if (!nativePaint.isFilterBitmap()) {
               paint.setFilterQuality(1);
            }

            canvas.drawLine(start, end, paint);
         }

         return unit;
      }
      }
   }

   public PermissionListBuilder(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
      // General constructor for the other kinds; each slot is stored exactly as passed.
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }
}

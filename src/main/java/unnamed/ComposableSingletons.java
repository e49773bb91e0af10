/*
 * Dispatches on the kind byte fixed at construction to one of many small two-argument bodies: two
 * string-building folds and a set of composable bodies that take a Composer and a changed mask.
 * Each composable body asks the composer whether to run, then either renders one icon through
 * Icon2.render or one text row through ChatMenuDialog.show, or calls skipToGroupEnd; all of them
 * return Unit. Three vector icons are built on first use and kept in static caches, so later
 * compositions reuse the same painter. The int constructor always yields kind 0, while the byte
 * constructor accepts any kind.
 */
package unnamed;

import com.garveno.baic2.R;

import java.util.ArrayList;

import kotlin.Unit;

// Shared composable lambda bodies, selected by kind.
public final class ComposableSingletons implements TwoArgFunction {
   /**
    * Set once and never changed, so one instance always runs the same branch of apply2; 0 is
    * handled outside the switch, and any value the switch does not list falls to its default case.
    */
   public final byte kind;

   /**
    * The argument is ignored, so instances built this way always take the kind 0 branch.
    */
   public ComposableSingletons(int ignored) {
      this.kind = 0;
   }

   public ComposableSingletons(byte kind) {
      this.kind = kind;
   }

   /**
    * Argument types must match the kind: a String and an Item for kind 1, a StringBuilder and an
    * Expression for kind 2, and a Composer with an Integer changed mask for every other kind; a
    * mismatch fails with ClassCastException.
    */
   public final Object apply2(Object first, Object second) {
      byte kind = this.kind;
      if (kind != 0) {
         Composer composer;
         StringBuilder builder;
         int changed;
         switch (kind) {
            case 1:
               // Folds items into a comma-separated string without touching the accumulator: an
               // empty text returns only the item's toString, otherwise a new string joining them
               // with ", " is returned, so "" with a gives "a", then "a" with b gives "a, b".
               String text = (String)first;
               Item item = (Item)second;
               // These getClass calls make a null text or item throw NullPointerException before
               // any joining happens.
               text.getClass();
               item.getClass();
               if (text.length() == 0) {
                  return item.toString();
               }

               StringBuilder joined = new StringBuilder(text);
               joined.append(", ");
               return joined.append(item).toString();
            case 2:
               // Appends into the caller's builder and returns that same builder, so repeated
               // calls accumulate. A separator is added only when the builder already holds more
               // than one character, so a single leading character runs straight into the first
               // expression: "(" with a gives "(a", then b gives "(a, b".
               builder = (StringBuilder)first;
               Expression expression = (Expression)second;
               if (builder.length() > 1) {
                  builder.append(", ");
               }

               return builder.append(expression);
            case 3:
               // Every composable branch decodes the changed mask the same way: bit 0 is the first
               // argument, and the second is false only when the low two bits equal 2. For
               // example, changed 2 gives (0, false), changed 3 gives (1, true) and changed 0
               // gives (0, true).
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The close painter, labelled with the wizard_close string and drawn in the
                  // primary tint read from the settings composition local.
                  Icon2.render(CloseIcon.get(), StringResources.resolve(R.string.wizard_close, composer), null, ComposeHelpers.compose$getLocalSettings(composer).primaryTint, composer, 0, 4);
               } else {
                  // When the composer declines, the group is skipped instead of rendered; every
                  // branch repeats this, so a skipped call still returns Unit.
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 4:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // Text-only rows like this one pass a resolved string resource first, null or
                  // zero for every other parameter and 262142 as the final mask. Kinds 5, 7, 8,
                  // 10, 14, 16, 17, 21, 24, 26, 27, 28 and the default differ from this one only
                  // in which string they resolve.
                  ChatMenuDialog.show(StringResources.resolve(R.string.wizard_models_search, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 5:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.wizard_model_manual, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 6:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // Unlike the resource-backed rows, this one passes a literal and
                  // ChatMenuDefaults.PLACEHOLDER, with 6 and 131070 in the mask positions; kind 9
                  // follows the same pattern.
                  ChatMenuDialog.show("4096", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ChatMenuDefaults.PLACEHOLDER, composer, 6, 0, 131070);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 7:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.agent_setup_system_prompt_hint, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 8:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.agent_setup_api_key, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 9:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // Literal text again, with the same placeholder argument and masks as kind 6.
                  ChatMenuDialog.show("sk-\u2026", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ChatMenuDefaults.PLACEHOLDER, composer, 6, 0, 131070);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 10:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.agent_setup_base_url, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 11:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The refresh painter with the wizard_models_retry label and the secondary tint,
                  // on a modifier sized to 18 from EmptyModifier. Unlike the other icons it passes
                  // 384 and 0 as its last two masks.
                  Painter2 retryIcon = RefreshIcons.refresh();
                  String retryLabel = StringResources.resolve(R.string.wizard_models_retry, composer);
                  long retryTint = ComposeHelpers.compose$getLocalSettings(composer).secondaryTint;
                  Icon2.render(retryIcon, retryLabel, Dimension.sized(EmptyModifier.INSTANCE, 18.0F), retryTint, composer, 384, 0);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 12:
               composer = (Composer)first;
               changed = (Integer)second;
               // Kinds 12 and 13 render nothing: they only skip the group when the composer
               // declines, and otherwise return Unit with no content emitted.
               if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 13:
               composer = (Composer)first;
               changed = (Integer)second;
               if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 14:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_menu_search, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 15:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The search vector is built only while SearchIcon.cached is null. The first
                  // call stores the built painter there, so every later call takes the cached one
                  // and skips the path work.
                  Painter2 cachedSearchIcon = SearchIcon.cached;
                  if (cachedSearchIcon == null) {
                     // Declares an image named Outlined.Search with all four size arguments at 24.
                     // The path below forms two closed subpaths, and addPath attaches their nodes
                     // with a solid brush of ColorValues.DEFAULT.
                     ImageVectorBuilder searchBuilder = new ImageVectorBuilder("Outlined.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int searchTint = Defaults.tint;
                     SolidBrush searchBrush = new SolidBrush(ColorValues.DEFAULT);
                     PathBuilder searchPath = new PathBuilder((byte)2);
                     searchPath.moveTo(15.5F, 14.0F);
                     searchPath.horizontalLineTo(-0.79F);
                     searchPath.relativeLineTo(-0.28F, -0.27F);
                     searchPath.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                     searchPath.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                     searchPath.quadTo(3.0F, 5.91F, 3.0F, 9.5F);
                     searchPath.quadTo(5.91F, 16.0F, 9.5F, 16.0F);
                     searchPath.relativeCurveTo(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                     searchPath.relativeLineTo(0.27F, 0.28F);
                     searchPath.verticalLineTo(0.79F);
                     searchPath.relativeLineTo(5.0F, 4.99F);
                     searchPath.lineTo(20.49F, 19.0F);
                     searchPath.relativeLineTo(-4.99F, -5.0F);
                     searchPath.close();
                     searchPath.moveTo(9.5F, 14.0F);
                     searchPath.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                     searchPath.quadTo(7.01F, 5.0F, 9.5F, 5.0F);
                     searchPath.quadTo(14.0F, 7.01F, 14.0F, 9.5F);
                     searchPath.quadTo(11.99F, 14.0F, 9.5F, 14.0F);
                     searchPath.close();
                     ImageVectorBuilder.addPath(searchBuilder, searchPath.nodes, searchBrush);
                     cachedSearchIcon = searchBuilder.build();
                     SearchIcon.cached = cachedSearchIcon;
                  }

                  // Unlike the other icons here it has no label, so null goes in as the content
                  // description, with 48 and 12 as the final masks.
                  Icon2.render(cachedSearchIcon, null, null, 0L, composer, 48, 12);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 16:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_question_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 17:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_edit_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 18:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // Same close painter and primary tint as kind 3, labelled with chat_search_close
                  // instead.
                  Icon2.render(CloseIcon.get(), StringResources.resolve(R.string.chat_search_close, composer), null, ComposeHelpers.compose$getLocalSettings(composer).primaryTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 19:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The up-arrow painter is cached in PrevIcon.cached the same way as the search
                  // icon. Its eight path nodes, ending in ClosePath, are put straight into a list
                  // rather than built through a PathBuilder.
                  Painter2 upArrowIcon = PrevIcon.cached;
                  if (upArrowIcon == null) {
                     ImageVectorBuilder arrowBuilder = new ImageVectorBuilder("Outlined.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int arrowTint = Defaults.tint;
                     SolidBrush arrowBrush = new SolidBrush(ColorValues.DEFAULT);
                     ArrayList arrowNodes = new ArrayList(32);
                     arrowNodes.add(new MoveTo(7.41F, 15.41F));
                     arrowNodes.add(new LineTo(12.0F, 10.83F));
                     arrowNodes.add(new RelativeLineTo(4.59F, 4.58F));
                     arrowNodes.add(new LineTo(18.0F, 14.0F));
                     arrowNodes.add(new RelativeLineTo(-6.0F, -6.0F));
                     arrowNodes.add(new RelativeLineTo(-6.0F, 6.0F));
                     arrowNodes.add(new RelativeLineTo(1.41F, 1.41F));
                     arrowNodes.add(ClosePath.INSTANCE);
                     ImageVectorBuilder.addPath(arrowBuilder, arrowNodes, arrowBrush);
                     upArrowIcon = arrowBuilder.build();
                     PrevIcon.cached = upArrowIcon;
                  }

                  String prevLabel = StringResources.resolve(R.string.chat_search_prev, composer);
                  long prevTint = ComposeHelpers.compose$getLocalSettings(composer).secondaryTint;
                  // Labelled with chat_search_prev in the secondary tint; kind 20 is its
                  // counterpart, using NextIcon with chat_search_next.
                  Icon2.render(upArrowIcon, prevLabel, null, prevTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 20:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  Icon2.render(NextIcon.get(), StringResources.resolve(R.string.chat_search_next, composer), null, ComposeHelpers.compose$getLocalSettings(composer).secondaryTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 21:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_menu_discard_compression, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 22:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The back painter in the primary tint, the same tint kinds 3 and 18 use for
                  // their close icons.
                  Icon2.render(BackIcon.get(), StringResources.resolve(R.string.chat_back, composer), null, ComposeHelpers.compose$getLocalSettings(composer).primaryTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 23:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // Stop reuses the close painter but takes alertTint, which no other branch here
                  // uses.
                  Icon2.render(CloseIcon.get(), StringResources.resolve(R.string.chat_stop, composer), null, ComposeHelpers.compose$getLocalSettings(composer).alertTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 24:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_menu_starred, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 25:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  // The more painter is cached in MoreIcon.cached. Its path has three closed
                  // subpaths, each starting with a moveTo at x 12 and y 8, 10 or 16, then traced
                  // with one relative curve and three relative quads.
                  Painter2 moreIcon = MoreIcon.cached;
                  if (moreIcon == null) {
                     ImageVectorBuilder moreBuilder = new ImageVectorBuilder("Outlined.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int moreTint = Defaults.tint;
                     SolidBrush moreBrush = new SolidBrush(ColorValues.DEFAULT);
                     PathBuilder morePath = new PathBuilder((byte)2);
                     morePath.moveTo(12.0F, 8.0F);
                     morePath.relativeCurveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                     morePath.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
                     morePath.relativeQuadTo(-2.0F, 0.9F, -2.0F, 2.0F);
                     morePath.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
                     morePath.close();
                     morePath.moveTo(12.0F, 10.0F);
                     morePath.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                     morePath.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
                     morePath.relativeQuadTo(2.0F, -0.9F, 2.0F, -2.0F);
                     morePath.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
                     morePath.close();
                     morePath.moveTo(12.0F, 16.0F);
                     morePath.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                     morePath.relativeQuadTo(0.9F, 2.0F, 2.0F, 2.0F);
                     morePath.relativeQuadTo(2.0F, -0.9F, 2.0F, -2.0F);
                     morePath.relativeQuadTo(-0.9F, -2.0F, -2.0F, -2.0F);
                     morePath.close();
                     ImageVectorBuilder.addPath(moreBuilder, morePath.nodes, moreBrush);
                     moreIcon = moreBuilder.build();
                     MoreIcon.cached = moreIcon;
                  }

                  // Labelled with chat_menu in the secondary tint.
                  Icon2.render(moreIcon, StringResources.resolve(R.string.chat_menu, composer), null, ComposeHelpers.compose$getLocalSettings(composer).secondaryTint, composer, 0, 4);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 26:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_attach_images, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 27:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_attach_file, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            case 28:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_menu_export, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
            // Every nonzero kind not listed above, including 29 and any negative byte, lands here
            // and shows the chat_menu_save_skill text.
            default:
               composer = (Composer)first;
               changed = (Integer)second;
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  ChatMenuDialog.show(StringResources.resolve(R.string.chat_menu_save_skill, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
               } else {
                  composer.skipToGroupEnd();
               }

               return Unit.INSTANCE;
         }
      } else {
         // Kind 0 unboxes the incoming changed value and discards it. It converts the constant 1
         // through Dimens.toDimension instead and passes that result, with the composer, to
         // ComposeRuntime.setContent.
         Composer composer = (Composer)first;
         ((Integer)second).intValue();
         int changedFlags = Dimens.toDimension(1);
         ComposeRuntime.setContent(changedFlags, composer);
         return Unit.INSTANCE;
      }
   }
}

/*
 * Action on a TextFieldController chosen by mode: 0 reports whether the controller is inactive, 1
 * applies an edit over the whole text and any other mode runs the optional end callback.
 */
package unnamed;

import kotlin.Unit;

public final class TextFieldAction implements AnimationJob {
   public final byte mode;
   public final TextFieldController editor;

   @Override
   public final Object run() {
      byte mode = this.mode;
      Unit x = Unit.INSTANCE;
      TextFieldController textFieldController = this.editor;
      switch (mode) {
         case 0:
            return true ^ textFieldController.isActive;
         case 1:
            // The edit covers 0 to the text length and is recorded in history, and the selection
            // collapses to the edit's cursor before the state refreshes.
            TextEdit edit = TextFieldController.applyEdit(
               textFieldController.state().content,
               TextRanges.range(
                  0,
                  textFieldController.state().content.text.length()
               )
            );
            textFieldController.history.record(edit);
            long newCursor = edit.cursor;
            textFieldController.selection = new Selection(newCursor);
            long newSelection = newCursor;
            textFieldController.text = TextEdit.copyWith(textFieldController.text, null, newSelection, 5);
            textFieldController.updateState(true);
            return x;
         default:
            AnimationJob onEnd = textFieldController.onEnd;
            // A missing callback is skipped.
            if (onEnd != null) {
               onEnd.run();
            }
            return x;
      }
   }

   public TextFieldAction(TextFieldController controller, byte mode) {
      this.mode = mode;
      this.editor = controller;
   }
}

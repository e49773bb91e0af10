package com.garveno.baic2.core.model;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.ReadonlyStateFlow;
import unnamed.StateFlowFactory;
import unnamed.StateFlowImpl;

public final class AppVisibility {
   public static final AppVisibility INSTANCE = new AppVisibility();
   private static volatile boolean foreground;
   /**
    * Starts at false, matching the field's default, so both views agree before the first
    * setForeground call.
    */
   private static final MutableStateFlow _foregroundFlow = StateFlowFactory.a(Boolean.FALSE);
   private static final StateFlow foregroundFlow;

   static {
      foregroundFlow = new ReadonlyStateFlow(_foregroundFlow);
   }

   private AppVisibility() {
   }

   public final boolean getForeground() {
      return foreground;
   }

   public final StateFlow getForegroundFlow() {
      return foregroundFlow;
   }

   /**
    * Writes the volatile field before the flow, so an observer reacting to the flow already sees
    * the new value through getForeground.
    */
   public final void setForeground(boolean foreground) {
      AppVisibility.foreground = foreground;
      MutableStateFlow flow = _foregroundFlow;
      Boolean value = foreground;
      StateFlowImpl state = (StateFlowImpl)flow;
      Object expected = null;
      state.getClass();
      state.j(expected, value);
   }
}

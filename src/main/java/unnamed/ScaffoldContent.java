/*
 * Composable block that wraps scaffold content in a box layout node whose modifier carries a
 * remembered event sink built from the stored listener state. It records whether the incoming
 * modifier changed and skips the group when the composer allows; otherwise it creates or reuses
 * the node, updates its measure policy, locals, key hash and modifier, renders ScaffoldBody inside
 * it and closes the node.
 */
package unnamed;

import kotlin.Unit;

public final class ScaffoldContent implements ComposableBlock2 {
   public final long key;
   public final TypographyStyle shape;
   public final TwoArgFunction scope;
   public final ClickListener state;

   public ScaffoldContent( MutableClickListener lean, long padding, TypographyStyle content, TwoArgFunction footer ) {
      super();
      this.state = lean;
      this.key = padding;
      this.shape = content;
      this.scope = footer;
   }

   @Override
   public Object invoke( Object p1, Object p2, Object p3 ) {
      invoke( ( Modifier )p1, ( Composer )p2, ( ( Number )p3 ).intValue() );
      return Unit.INSTANCE;
   }

   public final void invoke( Modifier modifier, Composer composer, int param2 ) {
      int i;
      // When the caller has supplied no change bits for the modifier, 4 marks it changed and 2
      // unchanged.
      if ( ( param2 & 6 ) == 0 ) {
         if ( composer.changed( modifier ) ) {
            i = 4;
         }
         else {
            i = 2;
         }

         param2 |= i;
      }

      if ( !composer.shouldExecute( param2 & 1, ( param2 & 0x13 ) != 18 ) ) {
         composer.skipToGroupEnd();
         return;
      }

      ClickListener usbItem = this.state;
      boolean stateChanged = composer.changed( usbItem );
      Object remembered = composer.rememberedValue();
      // The sink is rebuilt when state changes or nothing has been remembered yet.
      if ( stateChanged || remembered == AppDefaults.DEFAULT_ENTRY ) {
         remembered = new EventSinkHolder( usbItem, ( byte ) 3 );
         composer.updateRemembered( remembered );
      }

      Modifier blockModifier = ModifierBlocks.attach( modifier, ( EventSink ) remembered );
      MeasurePolicy measurePolicy = BoxPolicies.measurePolicy( Alignments.DEFAULT, false );
      int keyHash = CompositeKeyHash.of( composer );
      LocalMap localMap = composer.currentCompositionLocalMap();
      Modifier materialized = ModifierSupport.materialize( composer, blockModifier );
      composer.startReusableNode();
      // A new node is created while inserting; otherwise the existing one is reused.
      if ( composer.inserting ) {
         composer.createNode( ComposerRequest.CONSTRUCTOR );
      }
      else {
         composer.useNode();
      }

      Composition.update( ComposerFields.SET_MEASURE_POLICY, composer, measurePolicy );
      Composition.update( ComposerFields.SET_LOCALS, composer, localMap );
      NodeSetter block = ComposerFields.SET_KEY_HASH;
      // The key hash is written only for a new node or when it differs from the remembered value.
      if ( composer.inserting || !ObjectsUtil.equal( composer.rememberedValue(), keyHash ) ) {
         CommonUtils.setCompositeKeyHash( keyHash, composer, keyHash, block );
      }

      Composition.update( ComposerFields.SET_MODIFIER, composer, materialized );
      ScaffoldBody.render( this.key, this.shape, this.scope, composer, 0 );
      composer.end( true );
   }
}

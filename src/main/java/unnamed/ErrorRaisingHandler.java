/*
 * A single shared, stateless handler whose handle call always throws the exception that
 * StringBuilderUtil.unexpected builds from the first argument and ignores the second.
 */
package unnamed;

public final class ErrorRaisingHandler implements PairHandler {
   public static final ErrorRaisingHandler INSTANCE = new ErrorRaisingHandler();

   static {
      Class<ChainNode> innerClass = ChainNode.class;
      Class<ChainNode> middleClass = ChainNode.class;
      TypeChain.seal(
         HashMixer.link(
            ChainNode.class,
            TypeChain.at(HashMixer.link(middleClass, TypeChain.at(HashMixer.link(innerClass, new ChainRoot(1)), 2)), 3)
         )
      );
   }

   @Override
   public final void handle(Object item, Object other) {
      throw StringBuilderUtil.unexpected(item);
   }
}

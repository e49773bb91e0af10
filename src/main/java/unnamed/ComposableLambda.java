/*
 * Adapts a seven-argument composable call into ComposableContent.render. It fixes the modifier to
 * ContentModifier.INSTANCE and works out the per-argument change flags, then either renders or
 * calls composer.U.
 */
package unnamed;

public final class ComposableLambda implements ComposableBlock5 {
   @Override
   public final Object invoke(Object text, Boolean enabled, Object shape, Object content, Object action, Composer composer, Integer changed) {
      String label = (String) text;
      boolean isEnabled = enabled;
      Shape shapeValue = (Shape) shape;
      ComposableBlock2 block = (ComposableBlock2) content;
      AnimationJob job = (AnimationJob) action;
      int changedFlags = changed;
      ContentModifier modifier = ContentModifier.INSTANCE;
      // Each argument owns a group of bits recording whether it changed since the last composition.
      int flags;
      if ((changedFlags & 6) == 0) {
         flags = (composer.f(modifier) ? 4 : 2) | changedFlags;
      } else {
         flags = changedFlags;
      }

      if ((changedFlags & 48) == 0) {
         flags |= composer.f(label) ? 32 : 16;
      }

      if ((changedFlags & 384) == 0) {
         flags |= composer.g(isEnabled) ? 256 : 128;
      }

      if ((changedFlags & 3072) == 0) {
         flags |= composer.f(shapeValue) ? 2048 : 1024;
      }

      if ((changedFlags & 24576) == 0) {
         flags |= composer.h(block) ? 16384 : 8192;
      }

      if ((changedFlags & 196608) == 0) {
         flags |= composer.h(job) ? 131072 : 65536;
      }

      // The second test is false only when bit 0 is clear and bits 1, 4, 7, 10, 13, 16 and 19 are
      // all set.
      if (composer.R(flags & 1, (flags & 599187) != 599186)) {
         // The shifts reorder the bit groups to match render's parameter order: label moves from
         // bits 4-5 to 1-2, enabled from 7-8 to 4-5, shape from 10-11 to 7-8 and modifier from 1-2
         // to 10-11, while block and job keep their bits.
         ComposableContent.render(label, isEnabled, shapeValue, modifier, block, job, composer, flags & 458752 | (flags >> 3 & 1022 | flags << 9 & 7168 | 57344 & flags));
      } else {
         composer.U();
      }

      return Unit.INSTANCE;
   }
}

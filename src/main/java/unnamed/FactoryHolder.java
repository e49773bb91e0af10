/*
 * Holds one shared SampleQueue built with 0; createFactory makes new ones.
 */
package unnamed;

public abstract class FactoryHolder {
   public static final SampleQueue DEFAULT = new SampleQueue(0);

   public static final SampleQueue createFactory() {
      return new SampleQueue();
   }
}

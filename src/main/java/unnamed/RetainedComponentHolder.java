/*
 * Lazily gets a ChatViewModel for the activity from its view-model store and caches that view
 * model's model field, which every later call to a() returns. Creation uses double-checked locking
 * on lock with a volatile field, so once a non-null model is stored, readers skip the lock. The
 * same activity serves as both the store owner and the factory owner.
 */
package unnamed;

import com.garveno.baic2.MainActivity;

public final class RetainedComponentHolder implements GeneratedComponentManager {
   /**
    * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
    * fully built object.
    */
   public volatile ActivityRetainedComponent viewModel;
   public final Object lock = new Object();
   public final MainActivity activity;
   public final MainActivity factoryActivity;

   public RetainedComponentHolder(MainActivity activity) {
      this.activity = activity;
      this.factoryActivity = activity;
   }

   @Override
   public final Object a() {
      if (this.viewModel == null) {
         Object lock;
         lock = this.lock;
         synchronized (lock) {
            // Re-checked under the lock because another thread may have filled the field while
            // this one waited.
            if (this.viewModel == null) {
               StoreOwner owner = this.activity;
               MainActivity factoryOwner = this.factoryActivity;
               ViewModelFactory factory = new ViewModelFactory(factoryOwner, (byte) 0);
               ViewModelStoreRef store = owner.f();
               CreationExtras extras = gv3.f(owner);
               extras.getClass();
               ViewModelProviderAdapter viewModelProvider = new ViewModelProviderAdapter(store, factory, extras);
               KClassWrapper classKey = ReflectionAdapter.a(ChatViewModel.class);
               String canonicalName = classKey.b();
               // A null canonical name means a local or anonymous class, which cannot form a key.
               if (canonicalName == null) {
                  throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
               }
               // The key is the default-key prefix joined to the canonical name, so each lookup
               // for ChatViewModel in this store gets the same instance.
               ChatViewModel chatviewmodel = (ChatViewModel) viewModelProvider.j(
                  classKey, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName)
               );
               // Only the view model's model field is cached, not the view model itself.
               this.viewModel = chatviewmodel.model;
            }
         }
      }
      return this.viewModel;
   }
}

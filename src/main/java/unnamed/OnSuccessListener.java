package unnamed;

import com.garveno.baic2.Baic2Application;

/**
 * Builds the application's component for Baic2Application's ComponentHolder (Hilt's component
 * supplier; the name is play-services' OnSuccessListener, reused by R8).
 */
public final class OnSuccessListener implements ComponentSupplier {
    public final Baic2Application application;

    public OnSuccessListener(Baic2Application application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        return new AppComponent(new ContextModule(this.application));
    }
}

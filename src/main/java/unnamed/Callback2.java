package unnamed;

public interface Callback2 {
      /**
       * Called with the Composition once it has loaded.
       */
      void onCompositionLoaded(Composition composition);
}

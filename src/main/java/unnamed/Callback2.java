package unnamed;

import com.airbnb.lottie.LottieComposition;

public interface Callback2 {
      /**
       * Called with the LottieComposition once it has loaded.
       */
      void onCompositionLoaded(LottieComposition composition);
}

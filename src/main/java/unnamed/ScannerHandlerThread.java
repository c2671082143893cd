package unnamed;

import android.os.HandlerThread;

/**
 * The thread the scanner opens its camera on.
 */
public class ScannerHandlerThread extends HandlerThread {

    public final BaseScannerView scannerView;

    public ScannerHandlerThread(BaseScannerView scannerView) {
        super("CameraHandlerThread");
        this.scannerView = scannerView;
        start();
    }
}

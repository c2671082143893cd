package unnamed;

/**
 * Guards one QR code rendering of a deposit address view; it carries no state of its own.
 */
public final class QrCodeLock {
}
